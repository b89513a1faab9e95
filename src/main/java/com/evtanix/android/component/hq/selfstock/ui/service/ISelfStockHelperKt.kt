/*
 * Ties a self-stock change listener to a lifecycle. The listener is registered at once and stays
 * registered until the owner reaches ON_DESTROY, which removes both the listener and the observer.
 */
@file:JvmName("ISelfStockHelperKt")

package com.evtanix.android.component.hq.selfstock.ui.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 *
 * 安全添加监听
 *
 *
 * */
fun ISelfStockHelper.bindSelfStockListener(
    lifecycleOwner: LifecycleOwner,
    listener: OnSelfStockChangeListener
): LifecycleObserver {
    addSelfStockChangeListener(listener)
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeSelfStockChangeListener(listener)
                // Removing the observer inside its own callback keeps it from staying on the
                // lifecycle after teardown.
                source.lifecycle.removeObserver(this)
            }
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // If a caller removes this observer itself, the listener stays registered, because only the
    // ON_DESTROY branch unregisters it.
    return observer
}
