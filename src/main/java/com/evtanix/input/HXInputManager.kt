/*
 * Tracks a single current custom keyboard and wires keyboards to text views. register creates a
 * keyboard from the factory, gives window-based keyboards a dialog or activity window, and
 * installs key, editor-action, touch, click and optional focus listeners on the view. showKeyboard
 * makes a keyboard current by hiding the previous one, connecting to the text view and showing it.
 * The current keyboard is held only weakly, so it can disappear once nothing else references it.
 */
package com.evtanix.input

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.HXBaseWindowKeyboard
import com.evtanix.input.keyboard.HidePath
import com.evtanix.input.keyboard.content.ActivityWindow
import com.evtanix.input.keyboard.content.DialogWindow
import com.evtanix.input.keyboard.content.DisplayWindow
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.style.AbstractKeyboardFactory
import com.evtanix.input.keyboard.style.ClassicKeyboardFactory
import com.evtanix.input.util.GlobalRegisterKeyboardCallbacks
import com.evtanix.input.util.KeyboardAutoScroller
import com.evtanix.input.util.KeyboardBindViewFocusChangeListener
import com.evtanix.input.util.KeyboardBindViewOnClickListener
import com.evtanix.input.util.KeyboardBindViewOnTouchListener
import com.evtanix.input.util.findActivity
import java.lang.ref.WeakReference

class HXInputManager : IHXInputManager {
    /**
     * Weak, so currentKeyboard turns null once the keyboard is collected, and hideCurrentKeyboard
     * then does nothing.
     */
    private var keyboardRef: WeakReference<IHXKeyboard?> = WeakReference(null)
    /**
     * Always reconnects to the given view and lifecycle, but calls show only when the keyboard is
     * not already showing.
     */
    private fun connectAndShow(keyboard: IHXKeyboard, lifecycleOwner: LifecycleOwner, textView: TextView) {
        keyboard.connect(textView, lifecycleOwner)
        keyboard.takeIf { !it.isShowing() }?.show()
    }

    /**
     *  创建键盘的工厂
     */
    val keyboardFactory: AbstractKeyboardFactory by lazy { ClassicKeyboardFactory() }

    /**
     * 全局注册的键盘回调
     */
    override val globalRegisterKeyboardCallbacks: GlobalRegisterKeyboardCallbacks by lazy { GlobalRegisterKeyboardCallbacks() }

    override val currentKeyboard: IHXKeyboard?
        get() = keyboardRef.get()

    /**
     * The !! makes a null result from the factory throw NullPointerException here.
     */
    override fun <T : IHXKeyboard> createKeyboard(keyboardClazz: Class<T>): T = keyboardFactory.createKeyboard(keyboardClazz)!!

    /**
     * Returns true only when a current keyboard existed and was showing, after hiding it; returns
     * false when there is none or it is already hidden.
     */
    override fun hideCurrentKeyboard(): Boolean {
        return currentKeyboard?.takeIf { it.isShowing() }?.apply {
            hide(HidePath.HideCurrent)
        } != null
    }



    /**
     * Same as the full overload with isSecure fixed to false.
     */
    override fun <T : IHXKeyboard> register(
            lifecycleOwner: LifecycleOwner,
            editText: TextView,
            keyboardClazz: Class<T>,
            scroller: View?,
            topView: View?,
            attachedView: View?,
            focusListen: Boolean,
    ): T? = register(lifecycleOwner, editText, keyboardClazz, scroller, topView, attachedView, focusListen, false)

    internal fun showKeyboard(keyboard: IHXKeyboard, lifecycleOwner: LifecycleOwner, textView: TextView) {
        // Stops the system soft keyboard from opening on focus, so only the custom keyboard
        // appears for an EditText.
        if (textView is EditText) {
            textView.showSoftInputOnFocus = false
        }
        val activity = textView.context
        keyboard.attach(activity)
        // Already current: switch it to this view and show it without hiding, so the keyboard is
        // not briefly hidden.
        currentKeyboard.takeIf { it == keyboard }?.let {
            connectAndShow(keyboard, lifecycleOwner, textView)
            return
        }
        // Must run before keyboardRef is replaced, otherwise it would hide the new keyboard
        // instead of the old one.
        hideCurrentKeyboard()
        connectAndShow(keyboard, lifecycleOwner, textView)
        keyboardRef = WeakReference<IHXKeyboard?>(keyboard)
    }

    override fun <T : IHXKeyboard> register(
            lifecycleOwner: LifecycleOwner,
            editText: TextView,
            keyboardClazz: Class<T>,
            scroller: View?,
            topView: View?,
            attachedView: View?,
            focusListen: Boolean,
            isSecure:Boolean
    ): T? {
        val keyboard: IHXKeyboard = createKeyboard(keyboardClazz) ?: return null
        // Only window-based keyboards get a window; one with attachedView is shown in a dialog
        // window over that view, otherwise in the activity window.
        if (keyboard is HXBaseWindowKeyboard) {
            val context = editText.context
            val activity = findActivity(context)
            // Throws when the view's context does not resolve to an activity.
            activity ?: throw RuntimeException("can't find activity")
            val displayWindow: DisplayWindow = if (attachedView != null)
                DialogWindow(activity, attachedView, isSecure)
            else
                ActivityWindow(activity, lifecycleOwner,isSecure)
            keyboard.setDisplayWindow(displayWindow)
        }
        // 自动滚动以及键盘和editText的绑定
        scroller?.let { KeyboardAutoScroller.link(editText, keyboard, it, topView, lifecycleOwner) }
        editText.setOnKeyListener(keyboard)
        editText.setOnEditorActionListener(keyboard)
        // These Android setters replace any listener the view already had, so earlier touch, click
        // and key handlers are lost.
        editText.setOnTouchListener(KeyboardBindViewOnTouchListener())
        editText.setOnClickListener(KeyboardBindViewOnClickListener(keyboard, lifecycleOwner))
        // Without focus listening, the keyboard opens only through the click listener.
        if (focusListen) {
            editText.onFocusChangeListener = KeyboardBindViewFocusChangeListener(this, keyboard, lifecycleOwner)
        }
        return keyboard as T
    }


}
