/*
 * Lets the confirm key be enabled or disabled, keeping the requested state and pushing it onto
 * whichever key view was last seen on a focus change.
 */
package com.evtanix.component.wt.neeq.feature.base.keyboard

import android.view.View
import com.evtanix.ui.style.keyboard.key.ConfirmKeyBinder

/**
 * 确定键可使能
 */
class ConfirmEnabledKeyBinder : ConfirmKeyBinder() {

    private var enabled = false

    private var keyView: View? = null

    /**
     * May be called before any key view is known, in which case the state takes effect on the next
     * focus change.
     */
    fun setEnabled(enable: Boolean) {
        enabled = enable
        keyView?.let { it.isEnabled = enable }
    }

    override fun onViewFocusChanged(vKeyButton: View, isShift: Boolean) {
        super.onViewFocusChanged(vKeyButton, isShift)
        vKeyButton.isEnabled = enabled
        this.keyView = vKeyButton
    }
}
