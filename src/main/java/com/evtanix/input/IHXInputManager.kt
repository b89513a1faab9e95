package com.evtanix.input

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.GlobalRegisterKeyboardCallbacks

/**
 * Entry point for binding custom keyboards to text views and tracking the one that is current.
 */
interface IHXInputManager {
    val globalRegisterKeyboardCallbacks: GlobalRegisterKeyboardCallbacks

    val currentKeyboard: IHXKeyboard?

    /**
     * 根据类型创建键盘
     * @param keyboardClazz Class<T>
     * @return T
     */
    fun <T : IHXKeyboard> createKeyboard(keyboardClazz: Class<T>): T

    /**
     * Returns whether a showing keyboard was asked to hide.
     */
    fun hideCurrentKeyboard(): Boolean

    /**
     * HXInputManager forwards this overload with isSecure set to false.
     */
    @Deprecated(
        "this function is deprecated",
        ReplaceWith("register(lifecycleOwner,editText,keyboardClazz,scroller,topView,attachedView,focusListen,isSecure)")
    )
    fun <T : IHXKeyboard> register(
        lifecycleOwner: LifecycleOwner,
        editText: TextView,
        keyboardClazz: Class<T>,
        scroller: View? = null,
        topView: View? = null,
        attachedView: View? = null,
        focusListen: Boolean = true,
    ): T?

    fun <T : IHXKeyboard> register(
        lifecycleOwner: LifecycleOwner,
        editText: TextView,
        keyboardClazz: Class<T>,
        scroller: View? = null,
        topView: View? = null,
        attachedView: View? = null,
        focusListen: Boolean = true,
        isSecure:Boolean = false,
    ): T?

}
