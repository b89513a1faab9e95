/*
 * Interface for per-key behaviors; every callback has an empty default, so an implementation
 * overrides only the events it handles.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

interface IBehavior {

    /**
     * 出现按键时的回调，可用于修改UI
     * @param keyView View 按键对应的View，通过layout创建
     * @param isShift Boolean 是否大写
     */
    fun onShiftChanged(keyView: View, isShift: Boolean) {}

    /**
     * The connection parameter is nullable, so implementations must allow for no bound input
     * target.
     */
    fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {}

    fun onPress(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {}
}
