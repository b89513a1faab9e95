/*
 * Turns an IDialog's show and dismiss callbacks into lifecycle events on its own
 * LifecycleRegistry, so observers can be scoped to the dialog being on screen. Showing moves the
 * lifecycle to RESUMED, and dismissing brings it back to CREATED. With releaseOnDismiss it is
 * destroyed on dismiss; otherwise the caller must end it with destroyLifecycle.
 */
package com.evtanix.component.auth.mobileauth.unregister

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evtanix.android.dialogmanager.api.IDialog

internal class DialogLifecycleWrapper(dialog: IDialog, private val releaseOnDismiss: Boolean) :
    LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        dialog.addShowListener { _, _ ->
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        dialog.addDismissListener {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // When true, the first dismiss is final and destroyLifecycle does nothing.
            if (releaseOnDismiss) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        }
    }

    /**
     * Ends a lifecycle that dismissals kept alive, so it is only needed when releaseOnDismiss is
     * false.
     */
    fun destroyLifecycle() {
        if (!releaseOnDismiss) {
            // 仅在关闭时不释放的情况下推进到DESTROY
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }
}
