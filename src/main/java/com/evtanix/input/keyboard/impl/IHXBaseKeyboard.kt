/*
 * Extends the keyboard contract with view-level operations for keyboards that own a root view:
 * resize notification, outside-touch control, confirm-key styling and text-change callbacks.
 * Implementations supply rootView, and the default findView lookup depends on it. recycle does
 * nothing by default, so an implementation only overrides it when it has view resources to
 * release.
 */
package com.evtanix.input.keyboard.impl

import android.text.Editable
import android.view.View
import com.evtanix.input.inputmethod.IHXInputConnection

interface IHXBaseKeyboard : IHXKeyboard {

    val rootView: View?

    interface OnContentResizeListener {
        fun onContentResize(rootView: View?, keyboardHeight: Int)
    }

    fun setOutsideTouchable(isOutsideTouchable: Boolean)

    /**
     * 回收键盘视图
     */
    fun recycle() {}

    /**
     * @param keyboardHeight 键盘高度
     * @description :通知键盘视图发生变化
     */
    fun notifyResize(keyboardHeight: Int)

    fun isCustomized(): Boolean

    /**
     * @param text 按键文字
     * @param textColor 按键文字颜色
     * @param visibility 是否可见
     * @param resId 按键背景资源id
     * @param listener 按键点击事件
     * @description :设置确认键按键属性
     */
    fun setConfirmKey(
        text: String = "", textColor: Int = 0, visibility: Boolean = true,
        resId: Int = 0, listener: ((view: View, keyboard: IHXKeyboard, input: IHXInputConnection?) -> Unit)? = null
    )

    /**
     * Each stage defaults to a no-op lambda, so a caller passes only the callbacks it needs, for
     * example just afterTextChanged.
     */
    fun addTextChangedListener(
        beforeTextChanged: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (s: Editable) -> Unit = {}
    )

    /**
     * Returns null when rootView is null or when no view under it has the given id.
     */
    fun <T : View> findView(viewId: Int): T? = rootView?.findViewById(viewId)

}
