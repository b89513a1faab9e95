package com.obdatro.business.trade.helper

import android.widget.EditText

/**
 * @desc 回调
 */
interface Callback {
    /**
     * 显示交易键盘
     *
     * @param editText     输入框
     * @param keyboardType 键盘类型
     */
    fun showTradeKeyboard(editText: EditText, keyboardType: Short)

    /**
     * 隐藏交易键盘
     */
    fun hideTradeKeyboard()
}
