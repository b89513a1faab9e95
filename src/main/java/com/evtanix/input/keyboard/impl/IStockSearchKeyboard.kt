/*
 * Declares the stock search keyboard: a map of string parameters, a choice among three numbered
 * layouts, and two listeners, one told of each layout change with the old and new type, one for
 * system keyboard window insets. Values passed to setKeyboardType and onTypeSwitched are meant to
 * be the KeyboardType constants 1, 2 or 3.
 */
package com.evtanix.input.keyboard.impl

import com.evtanix.input.keyboard.HXSystemKeyboard

/**
 * 股票搜索键盘
 */
interface IStockSearchKeyboard : IHXBaseKeyboard {

    // 自定义参数
    fun getParams(): Map<String, String>

    fun setParams(t: Map<String, String>)

    // 软键盘类型变化监听器
    fun setTypeSwitchListener(listener: OnKeyboardTypeSwitchListener?)

    // 系统键盘窗口监听器
    fun getWindowInsetsListener(): HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener?

    fun setWindowInsetsListener(listener: HXSystemKeyboard.OnSystemKeyboardWindowInsetsListener?)
    // 设置键盘类型
    fun setKeyboardType(@KeyboardType type: Int)

    /**
     * 软键盘类型
     */
    @Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPE
    )
    /**
     * Runtime retention keeps the annotation visible to reflection while the app runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class KeyboardType {
        // The constants sit in the annotation's companion, so callers write KeyboardType.TYPE_2.
        companion object {
            // 第1套键盘
            const val TYPE_1 = 1

            // 第2套键盘
            const val TYPE_2 = 2

            // 第3套键盘
            const val TYPE_3 = 3
        }
    }

    interface OnKeyboardTypeSwitchListener {

        /**
         * 软键盘类型发生切换
         */
        fun onTypeSwitched(@KeyboardType oldType: Int, @KeyboardType newType: Int)
    }
}
