/*
 * Basic view-binding page base for FlashOrderDialog content. onCreate hides the title bar and
 * attaches a keyboard observer; back is handled through navigateBack, and close and notifyAction
 * forward to the dialog obtained from the UI manager's displayer.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.BasePage

abstract class BaseFlashOrderPage<VB : ViewBinding> : BasePage<VB>(), IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // Nothing is attached when pageView is null at creation.
        pageView?.let {
            lifecycle.addObserver(FlashOrderKeyboardCompat(dialog, it, viewBinding.root))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back so the default back handling does not run.
            navigateBack()
            return true
        }
        return false
    }

    override fun close(action: Action?) {
        val d = dialog
        if (d != null) {
            d.dismissWithAction(action)
        }
    }

    override fun notifyAction(action: Action?) {
        val d = dialog
        if (d != null) {
            d.notifyAction(action)
        }
    }

    val config: FlashOrderConfig?
        get() = dialog?.config

    /**
     * Null whenever the displayer is not a FlashOrderDialog; then close and notifyAction do
     * nothing.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
