/*
 * Key behavior that reapplies one fixed background drawable resource to the key view every time
 * the shift state is applied.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View

/**
 * 背景
 * @property backgroundResId Int
 */
class BackgroundBehavior(val backgroundResId: Int) : IBehavior {
    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        keyView.setBackgroundResource(backgroundResId)
    }
}
