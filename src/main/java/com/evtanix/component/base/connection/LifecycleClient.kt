/*
 * Acts as a queue client that passes each pushed StuffBaseStruct to the optional handler and does
 * nothing when the handler is null. As a lifecycle observer, it also reacts when its owner is
 * destroyed.
 */
package com.evtanix.component.base.connection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct

class LifecycleClient(private val handler: ((StuffBaseStruct) -> Unit)?) : ITCPClient, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        ConnectionHelper.getQueueManagement().getClientIndex(this)
    }

    override fun receive(struct: StuffBaseStruct) {
        handler?.invoke(struct)
    }
}
