/*
 * Disabled-key behavior that clears the selected state and disables the key view each time the
 * shift state is applied.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View

/**
 * 禁用
 */
class DisableBehavior : IBehavior {

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        keyView.run {
            isSelected = false
            isEnabled = false
        }
    }
}
