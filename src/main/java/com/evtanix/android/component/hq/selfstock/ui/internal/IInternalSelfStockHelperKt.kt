/*
 * Ties a helper's listener registration to an Android lifecycle. Each function registers the
 * listener at once and removes it, together with its own observer, when the owner reaches
 * ON_DESTROY. The observer is returned so a caller can hold or detach it.
 */
@file:JvmName("IInternalSelfStockHelperKt")

package com.evtanix.android.component.hq.selfstock.ui.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.OnSelfStockOwnerChangeListener

fun IInternalSelfStockHelper.bindSelfStockListener(
    lifecycleOwner: LifecycleOwner,
    listener: SelfStockChangeListener,
): LifecycleObserver {
    // Registration happens before the observer is attached, so the listener hears changes from
    // this point even if the owner has not started yet.
    addSelfStockChangeListener(listener)
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeSelfStockChangeListener(listener)
                // The observer removes itself, so the lifecycle keeps no reference to it after
                // destruction.
                source.lifecycle.removeObserver(this)
            }
        }
    }

    lifecycleOwner.lifecycle.addObserver(observer)

    // If a caller removes this observer by hand, the automatic cleanup ends and the listener stays
    // registered until it is removed explicitly.
    return observer
}

fun IInternalSelfStockHelper.bindOwnerChangeListener(
    lifecycleOwner: LifecycleOwner,
    listener: OnSelfStockOwnerChangeListener,
): LifecycleObserver {
    addOwnerChangeListener(listener)
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeOwnerChangeListener(listener)
                source.lifecycle.removeObserver(this)
            }
        }
    }

    lifecycleOwner.lifecycle.addObserver(observer)

    return observer
}
