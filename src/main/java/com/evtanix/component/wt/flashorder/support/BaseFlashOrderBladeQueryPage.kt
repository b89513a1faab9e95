/*
 * Query-page base for content inside a FlashOrderDialog. onCreate hides the title bar and
 * registers a keyboard observer on the lifecycle, back presses go to navigateBack, and close and
 * notifyAction are relayed to whatever FlashOrderDialog currently displays the page.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage

abstract class BaseFlashOrderBladeQueryPage : HXBladeQueryPage(), IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // The observer is registered only if pageView exists at creation time.
        pageView?.let {
            lifecycle.addObserver(FlashOrderKeyboardCompat(dialog, it, viewBinding.root))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        // Returning false leaves every non-back key unhandled by this page.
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
     * Cast is safe-call style, so a different displayer yields null instead of an exception, and
     * dependent calls become no-ops.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
