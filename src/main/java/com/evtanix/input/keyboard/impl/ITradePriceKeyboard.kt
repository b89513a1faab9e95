package com.evtanix.input.keyboard.impl

import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection

/**
 * 委托价格键盘
 */
interface ITradePriceKeyboard : IHXBaseKeyboard, ISafeKeyboard {
    /**
     * 设置隐藏键
     */
    fun setHideKey(
        text: String = "",
        textColor: Int = 0,
        visibility: Boolean = true,
        resId: Int = 0,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)? = null
    )

    /**
     * 设置清除键
     */
    fun setClearKey(
        text: String = "",
        textColor: Int = 0,
        visibility: Boolean = true,
        resId: Int = 0,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)? = null
    )

    /**
     * 设置小数点
     */
    fun setPointKey(
        text: String = "",
        textColor: Int = 0,
        visibility: Boolean = true,
        resId: Int = 0,
        listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)? = null
    )

    /**
     * 设置按键高度
     */
    var keyHeight: Int
}
