/*
 * MVVM navigation page base for FlashOrderDialog content. It hides the title bar and adds a
 * keyboard observer in onCreate. Back is consumed and routed to navigateBack, while close and
 * notifyAction reach the dialog only when the displayer is a FlashOrderDialog.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModel
import com.evtanix.component.base.mvvm.BaseMvvmPageNavi

abstract class BaseFlashOrderMvvmPageNavi<VB : ViewBinding, VM : ViewModel> : BaseMvvmPageNavi<VB, VM>(),
    IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // Keyboard handling depends on pageView being present when onCreate runs.
        pageView?.let {
            lifecycle.addObserver(FlashOrderKeyboardCompat(dialog, it, viewBinding.root))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        // Only back is consumed; any other key returns false.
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
     * A null here silently disables close, notifyAction and config, which all depend on it.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
