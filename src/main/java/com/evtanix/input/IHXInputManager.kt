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

    /**
     * Registers a keyboard for a text view inside a dialog: the keyboard is shown in a window over
     * [rootView] (and hides when it leaves the window); [autoAdjust] scrolls [rootView] so the text
     * view stays above the keyboard; [extra] makes the keyboard window secure, as a secured
     * (unwrapped) dialog is. Callers name these three arguments; [rootView] comes last so that a
     * fourth positional view still means the scroller of the overloads above.
     */
    fun <T : IHXKeyboard> register(
        lifecycleOwner: LifecycleOwner,
        editText: TextView,
        keyboardClazz: Class<T>,
        autoAdjust: Boolean = false,
        extra: Boolean = false,
        rootView: View?,
    ): T? = register(
        lifecycleOwner, editText, keyboardClazz,
        scroller = if (autoAdjust) rootView else null,
        topView = null,
        attachedView = rootView,
        focusListen = true,
        isSecure = extra,
    )

}
