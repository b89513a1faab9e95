/*
 * Adapter behavior that forwards each click to a caller-supplied lambda with the key view, the
 * keyboard and the nullable connection, so a key can define an action without a new class.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 点击
 * @property listener Function3<View, IHXKeyboard, IHXInputConnection?, Unit>    回调监听器
 */
class OnClickBehavior(
    private val listener: (View, IHXKeyboard, IHXInputConnection?) -> Unit
) : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        listener.invoke(keyView, hxKeyboard, inputConnection)
    }
}
