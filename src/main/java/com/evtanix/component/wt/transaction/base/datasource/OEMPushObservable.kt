/*
 * Base for observables fed by the quote push stream on one fixed frame id. sendRequest registers
 * pushClient with QueueManagement on every call and sends the returned instance id with the push
 * request. Disposal always goes through the final onRelease, which unregisters the client and
 * stops that frame's request.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement

abstract class OEMPushObservable<Key, Data:Any>(
    val frameId: Int
) : Observable<Key, Data>() {

    abstract val pushClient: ITCPClient

    open fun sendRequest(
        requestParam: String,
        pageId: Int
    ) {
        ConnectionHelper.getHqConnectionManager()
            .build()
            .setInstanceId(QueueManagement.getInstance().register(pushClient))
            .setFrameId(frameId)
            .setRequestText(requestParam)
            .setPush(true)
            .setPageId(pageId)
            .request()
    }

    override fun onDispose() {
        onRelease()
    }

    final override fun onRelease() {
        QueueManagement.getInstance().unregister(pushClient)
        ConnectionHelper.getHqConnectionManager()
            .build()
            .setFrameId(frameId)
            .stopRequest()
    }

}
