/*
 * Hide key behavior: a click hides the keyboard, passing HidePath.HideKey as the route by which it
 * was hidden.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 隐藏
 */
class HideBehavior : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        hxKeyboard.hide(HidePath.HideKey)
    }
}
