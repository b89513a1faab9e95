/*
 * Defines the core keyboard contract: attaching, showing and hiding, connecting to a TextView with
 * a lifecycle owner, and registering state and connect listeners. The interface also serves as the
 * TextView's key listener and editor-action listener. Its default onKey and onEditorAction route
 * back presses and confirming actions into onBackPressed and onConfirmKeyClick, which
 * implementations override or inherit. hideOnBackPressed only delegates to onBackPressed.
 */
package com.evtanix.input.keyboard.impl

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.HidePath

interface IHXKeyboard : View.OnKeyListener, TextView.OnEditorActionListener {

    interface OnKeyboardChangedListener {
        fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean)
    }

    interface OnConnectListener {
        fun onConnect(hxKeyboard: IHXKeyboard, textView: TextView, lifecycleOwner: LifecycleOwner)
    }

    /**
     * 附加到ViewGroup上
     */
    fun attach(context: Context)

    fun isReady(): Boolean

    fun isShowing(): Boolean

    /**
     * 显示键盘
     */
    fun show()

    /**
     * 隐藏键盘
     */
    fun hide(path: HidePath = HidePath.Default, silent: Boolean = false)

    /**
     * 添加键盘状态变化监听器
     */
    fun addOnKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener)

    /**
     * 移除键盘状态变化监听器
     */
    fun removeOnKeyboardChangedListener(onKeyboardChangedListener: OnKeyboardChangedListener)

    /**
     * 添加指定输入控件和生命周期变化监听器
     */
    fun addOnConnectListener(onConnectListener: OnConnectListener)

    /**
     * 移除指定输入控件和生命周期变化监听器
     */
    fun removeOnConnectListener(onConnectListener: OnConnectListener)

    /**
     * 连接用于输入操作的文本视图组件、生命周期持有者
     */
    fun connect(textView: TextView, lifecycleOwner: LifecycleOwner)

    /**
     * 根据指定的输入框和激活的键盘类型，键盘显隐来决定是否可以自动显示
     */
    fun setAutoShow(autoShow: Boolean)

    /**
     * 处理了键盘事件
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = when (event.action) {
        // Only key-down events are handled, so each press is acted on once. Key-up and any other
        // action return false and pass through.
        KeyEvent.ACTION_DOWN -> when (keyCode) {
            // Consumes back only when the keyboard was showing, hiding it via HidePath.BackKey.
            // Otherwise it returns false so the host still handles back.
            KeyEvent.KEYCODE_BACK -> onBackPressed(v)
            // Enter is forwarded to the confirm-key handling, and its boolean result decides
            // whether the key event is consumed.
            KeyEvent.KEYCODE_ENTER -> onConfirmKeyClick(v)
            else -> false
        }
        else -> false
    }

    /**
     * 当确认键被按下
     */
    fun onConfirmKeyClick(editorView: View): Boolean

    /**
     * 返回键被按下，键盘显示时隐藏键盘
     */
    fun onBackPressed(editorView: View): Boolean = isShowing().also { if (it) hide(HidePath.BackKey) }

    /**
     * 返回键被按下后隐藏键盘
     */
    fun hideOnBackPressed(editorView: View): Boolean = onBackPressed(editorView)

    /**
     * 处理编辑器动作
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        when (actionId) {
            // Only action ids 0 and 6 route to the confirm key. Any other id returns false,
            // leaving the editor's default handling in place.
            0, 6 -> onConfirmKeyClick(v)
            else -> false
        }
}
