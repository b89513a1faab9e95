/*
 * Clear-all key behavior: a click sets the bound input view's text to an empty string, and does
 * nothing when no connection or view is available.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 清空全部
 */
class ClearBehavior : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        inputConnection?.inputView?.run {
            text = ""
        }
    }
}
