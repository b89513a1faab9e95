/*
 * Backspace key behavior: a press wipes the whole text of the bound input view, while a click
 * sends a single backspace through the underlying input connection.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.sendBackspace

/**
 * 退格
 */
class BackspaceBehavior : IBehavior {

    override fun onPress(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onPress(keyView, hxKeyboard, inputConnection)
        // 清空输入框
        inputConnection?.inputView?.text = ""
    }

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        // The null-safe chain means nothing is sent when there is no connection or no wrapped
        // InputConnection.
        inputConnection?.inputConnection?.sendBackspace()
    }
}
