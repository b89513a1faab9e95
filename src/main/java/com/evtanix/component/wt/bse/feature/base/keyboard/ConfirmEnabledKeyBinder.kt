/*
 * Keeps a confirm key's enabled state in sync: setting enabled updates the last focused key view,
 * and each focus change applies the stored value to the new view and remembers it.
 */
package com.evtanix.component.wt.bse.feature.base.keyboard

import android.view.View

import com.evtanix.ui.style.keyboard.key.ConfirmKeyBinder

class ConfirmEnabledKeyBinder : ConfirmKeyBinder() {

    private var boundView: View? = null
    var enabled: Boolean = false
        set(value) {
            field = value
            boundView?.isEnabled = value
        }

    override fun onViewFocusChanged(vKeyButton: View, isShift: Boolean) {
        super.onViewFocusChanged(vKeyButton, isShift)
        vKeyButton.isEnabled = enabled
        boundView = vKeyButton
    }
}
