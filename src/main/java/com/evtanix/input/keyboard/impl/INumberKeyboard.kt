package com.evtanix.input.keyboard.impl

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection

/**
 * 数字类型键盘
 */

interface INumberKeyboard : IHXBaseKeyboard, ISafeKeyboard {

    /**
     * @param text 按键文字
     * @param textColorId 按键文字颜色
     * @param visibility 是否可见
     * @param resId 按键背景资源id
     * @param listener 按键点击事件
     * @description :设置隐藏键盘按键属性
     */
    fun setHideKey(
        text: String = "", textColorId: Int = 0, visibility: Boolean = true,
        resId: Int = 0, listener: ((view: View, keyboard: IHXKeyboard, input: IHXInputConnection?) -> Unit)? = null
    )

    /**
     * @param text 按键文字
     * @param textColorId 按键文字颜色
     * @param visibility 是否可见
     * @param resId 按键背景资源id
     * @param listener 按键点击事件
     * @description :设置小数点——按键属性
     */
    fun setPointKey(
        text: String = "", textColorId: Int = 0, visibility: Boolean = true,
        resId: Int = 0, listener: ((view: View, keyboard: IHXKeyboard, input: IHXInputConnection?) -> Unit)? = null
    )
}
