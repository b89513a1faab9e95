/*
 * Gives a dialog its own lifecycle. Showing the dialog moves it to resumed, and dismissing moves
 * it back to stopped. It is also destroyed when releaseOnDismiss is true, which is the default.
 */
package com.evtanix.component.base.dialog.wrapper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.android.dialogmanager.api.IDialog

class DialogLifecycleWrapper(dialog: IDialog,
                             private val releaseOnDismiss: Boolean = true
                             ) : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        dialog.addShowListener { _, _ ->
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        dialog.addDismissListener {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // When releaseOnDismiss is false the registry stays at CREATED after dismissal, so a
            // later show can start and resume it again.
            if (releaseOnDismiss){
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }


        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
