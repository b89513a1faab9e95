/*
 * Base for blade pages hosted in a FlashOrderDialog. On creation it hides the title bar and
 * attaches a keyboard observer; the back key navigates back, and close and notifyAction forward to
 * the hosting dialog.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import com.evtanix.component.base.HXBladePage

abstract class BaseFlashOrderBladePage : HXBladePage(), IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // The observer is added only when pageView exists; dialog may still be null and is passed
        // as is.
        pageView?.let {
            lifecycle.addObserver(FlashOrderKeyboardCompat(dialog, it, viewBinding.root))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        // Keys other than back return false, so they are left for other handlers.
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
     * Resolved on every access by casting the UI manager's displayer. It is null when the page is
     * not shown in a FlashOrderDialog, which turns close and notifyAction into silent no-ops.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
