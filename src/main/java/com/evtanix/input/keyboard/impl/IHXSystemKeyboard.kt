/*
 * Adds settings a system-keyboard implementation needs: IME options, plus nullable getter/setter
 * pairs for a DisplayWindow and an HXSystemKeyboard window-insets listener.
 */
package com.evtanix.input.keyboard.impl

import com.evtanix.input.keyboard.HXSystemKeyboard
import com.evtanix.input.keyboard.content.DisplayWindow

interface IHXSystemKeyboard : IHXKeyboard {
    /**
     * 设置键盘的IME选项
     */
    fun setImeOptions(options: Int)

    /**
     * 可显示非全屏键盘所设置的控件
     */
    fun getDisplayWindow(): DisplayWindow?

    fun setDisplayWindow(window: DisplayWindow?)

    /**
     * 设置系统键盘Window监听
     */
    fun getWindowInsetsListener(): HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener?

    fun setWindowInsetsListener(listener: HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener?)
}
