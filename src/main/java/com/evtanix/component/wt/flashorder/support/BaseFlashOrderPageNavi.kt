/*
 * View-binding navigation page base inside a FlashOrderDialog. It disables the title bar and
 * observes keyboard changes from onCreate; back is consumed via navigateBack, and close and
 * notifyAction forward their action to the hosting dialog if there is one.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.BasePageNavi

abstract class BaseFlashOrderPageNavi<VB : ViewBinding> : BasePageNavi<VB>(), IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // Requires pageView at creation; without it, keyboard handling is not set up.
        pageView?.let {
            lifecycle.addObserver(FlashOrderKeyboardCompat(dialog, it, viewBinding.root))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        return false
    }

    /**
     * Dismisses the hosting dialog with the action; no host means no effect.
     */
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
     * Computed per access through a safe cast of the UI manager's displayer, so it may be null.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
