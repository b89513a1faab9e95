/*
 * A ViewModel that is also a LifecycleOwner with its own lifecycle. That lifecycle copies the
 * events of whichever owner it is attached to. Code observing the view model therefore sees the
 * host's state changes through the view model itself.
 */
package com.evtanix.blade.uiframework.uicontroller.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel

open class BaseBladeViewModel: ViewModel(), DefaultLifecycleObserver, LifecycleOwner {

    /**
     * The registry stays INITIALIZED until attach is called and the first event is forwarded.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * When added to a lifecycle that is already past CREATED, the observer receives the missed
     * events in order. This brings the registry up to the owner's current state. Calling attach on
     * a second owner makes both drive the same registry.
     */
    open fun attach(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
