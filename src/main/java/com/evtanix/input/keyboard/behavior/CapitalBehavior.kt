/*
 * Caps key behavior that flips the key's selected state on each click and passes that state to the
 * keyboard's setAutoShow.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 大写
 */
class CapitalBehavior : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        keyView.run {
            isSelected = !isSelected
        }
        // This reads isSelected after the flip, so the keyboard gets the new value.
        hxKeyboard.setAutoShow(keyView.isSelected)
    }

}
