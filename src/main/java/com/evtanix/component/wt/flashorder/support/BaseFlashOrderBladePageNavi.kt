/*
 * Navigation-style blade page base that lives inside a FlashOrderDialog. It hides the title bar,
 * attaches a keyboard observer, maps back to navigateBack, forwards close and notifyAction to the
 * dialog, and reports each displayed sub-view index to the dialog config.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import android.view.View
import com.evtanix.component.base.HXBladePageNavi

abstract class BaseFlashOrderBladePageNavi : HXBladePageNavi(), IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    override fun displaySubView(index: Int, aView: View?) {
        // The superclass shows the view first, so countCallback is told the index only after the
        // switch; it is skipped when there is no dialog, no config or no callback.
        super.displaySubView(index, aView)
        val f = config?.countCallback
        if (f != null) {
            f(index)
        }
    }

    private fun setUpKeyboardCompat() {
        // Runs only when pageView is non-null; otherwise no keyboard handling is attached.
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
     * Looked up fresh each time from the UI manager's displayer; a null result makes close and
     * notifyAction do nothing.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
