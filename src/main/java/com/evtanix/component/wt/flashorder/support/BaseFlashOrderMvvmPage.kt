/*
 * Generic MVVM page base, typed by its view binding and view model, for pages inside a
 * FlashOrderDialog. Creation hides the title bar and adds a keyboard observer; back triggers
 * navigateBack, and close and notifyAction are passed on to the hosting dialog when one exists.
 */
package com.evtanix.component.wt.flashorder.support

import android.view.KeyEvent
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModel
import com.evtanix.component.base.mvvm.BaseMvvmPage

abstract class BaseFlashOrderMvvmPage<VB : ViewBinding, VM : ViewModel> : BaseMvvmPage<VB, VM>(),
    IFlashOrderPage {

    override fun onCreate() {
        super.onCreate()
        setDisplayTitleBarEnabled(false)
        setUpKeyboardCompat()
    }

    private fun setUpKeyboardCompat() {
        // pageView null means no observer is registered and keyboard adjustments are skipped.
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
     * The action travels with the dismissal; if the page has no FlashOrderDialog host, nothing
     * happens.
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
     * Re-evaluated on each read, so config and the forwarding methods always reflect the current
     * displayer.
     */
    override val dialog: FlashOrderDialog?
        get() = uiManager.getDisplayer() as? FlashOrderDialog
}
