/*
 * Lifts a dialog's window when the on-screen keyboard would cover a given bottom view, and puts it
 * back when the keyboard goes away. As a lifecycle observer, it builds two keyboard listeners on
 * ON_CREATE and adds them to the input manager's global callbacks. It adds them again on ON_RESUME
 * and removes them on ON_STOP or ON_DESTROY. The resize listener moves the window through
 * computeOffset. A hidden keyboard, or a zero-height resize with no active text view, queues a
 * reset on GlobalHandler. Both listeners share lastKeyboardHeight and pendingReset, so a repeated
 * height is skipped and a queued reset is dropped once a nonzero height arrives.
 */
package com.evtanix.android.framework.ui.dialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.router.Router

/**
 * 弹框完美适配输入框弹键盘
 * 1、关联 IDialogPage 和 IHXKeyboard 的生命周期，IDialog 生命周期结束，取消注册的键盘回调
 * 2、注册键盘监听，在键盘高度变化时，重新计算弹框偏移
 * 2.1、键盘位置不能超过屏幕顶部（状态栏的位置）
 * 2.2、键盘和弹框底部重叠等长的距离
 */
class DialogKeyboardCompat(val dialog: Dialog?, val bottomView: View, val parentView: View):LifecycleEventObserver {
    private val inputManager = Router.getService(IHXInputManager::class.java)
    private lateinit var resizeListener: IHXBaseKeyboard.OnContentResizeListener
    private lateinit var keyboardChangeListener: IHXKeyboard.OnKeyboardChangedListener
    /**
     * Height whose offset was last applied; 0 means no offset is applied or it was reset, so the
     * next nonzero height is always processed.
     */
    private var lastKeyboardHeight = 0
    /**
     * Reset runnable posted but not yet run, kept so that a nonzero keyboard height or a newer
     * schedule can cancel it.
     */
    private var pendingReset: Runnable? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                registerCallbacks()
            }
            Lifecycle.Event.ON_RESUME -> {
                // Clearing the height makes the first resize after resume recompute the offset
                // even if the keyboard height is unchanged.
                lastKeyboardHeight = 0
                inputManager.globalRegisterKeyboardCallbacks.addContentResizeListener(resizeListener)
                inputManager.globalRegisterKeyboardCallbacks.addKeyboardChangedListener(keyboardChangeListener)
            }
            // Listeners are removed on both STOP and DESTROY; ON_RESUME adds them back.
            Lifecycle.Event.ON_DESTROY, Lifecycle.Event.ON_STOP -> {
                lastKeyboardHeight = 0
                inputManager.globalRegisterKeyboardCallbacks.removeContentResizeListener(resizeListener)
                inputManager.globalRegisterKeyboardCallbacks.removeKeyboardChangedListener(
                    keyboardChangeListener
                )
            }
            else -> {
            }
        }
    }

    private fun registerCallbacks() {
        val globalRegister = Router.getService(IHXInputManager::class.java)
        // Shared by both listeners: it is non-null while the keyboard is showing for a text view,
        // so a zero-height resize during that time does not reset the window.
        var currentTextView: TextView? = null
        lastKeyboardHeight = 0

        resizeListener = object : IHXBaseKeyboard.OnContentResizeListener {
            override fun onContentResize(rootView: View?, keyboardHeight: Int) {
                val dialogRef = dialog ?: return
                // Any nonzero height cancels a queued reset, so a keyboard that hides and
                // reappears before the handler runs leaves the dialog raised.
                if (keyboardHeight != 0) {
                    pendingReset?.let { GlobalHandler.removeCallbacks(it) }
                    pendingReset = null
                }
                if (keyboardHeight != 0 && keyboardHeight != lastKeyboardHeight) {
                    lastKeyboardHeight = computeOffset(parentView, bottomView, dialogRef, keyboardHeight)
                }
                if (keyboardHeight == 0 && currentTextView == null) {
                    scheduleReset(dialogRef)
                }
            }
        }

        keyboardChangeListener = object : IHXKeyboard.OnKeyboardChangedListener {
            override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                // A hidden keyboard always queues a reset, whether or not a zero-height resize
                // also arrives; scheduleReset keeps only the latest one.
                currentTextView = if (isShowing) textView else null
                if (!isShowing) {
                    dialog?.let { scheduleReset(it) }
                }
            }
        }

        globalRegister.globalRegisterKeyboardCallbacks.addContentResizeListener(resizeListener)
        globalRegister.globalRegisterKeyboardCallbacks.addKeyboardChangedListener(keyboardChangeListener)
    }

    // 底部视图被键盘遮挡时上移弹框，上移距离不超过屏幕顶部（状态栏下方）
    fun computeOffset(parentView: View, bottomView: View, dialog: Dialog, keyboardHeight: Int): Int {
        // View.bottom is relative to the view's parent. Example: bottom 600 and keyboard 800 give
        // offset 200; with screen 2000, decor height 1900 and status bar 80 the cap is 20, so
        // attrs.y becomes 20.
        val bruteOffset = bottomView.bottom
        if (bruteOffset < keyboardHeight) {
            // With no window nothing moves, but returning keyboardHeight still marks this height
            // as handled.
            val window = dialog.window ?: return keyboardHeight
            val attrs = window.attributes
            val offset = keyboardHeight - bruteOffset
            attrs.y = Math.min(offset, ScreenUtils.getScreenHeight() - window.decorView.height - BarUtils.getStatusBarHeight())
            // The attributes are assigned back to the window so the changed y takes effect.
            window.attributes = attrs
            return keyboardHeight
        }
        // Returning 0 means no shift was needed, so the same height is checked again on the next
        // resize.
        return 0
    }

    /**
     * Only one reset is queued at a time: an earlier one is removed before the new one is posted.
     */
    private fun scheduleReset(dialog: Dialog) {
        pendingReset?.let { runnable ->
            GlobalHandler.removeCallbacks(runnable)
        }
        val runnable = Runnable {
            pendingReset = null
            resetWindowOffset(dialog)
        }
        pendingReset = runnable
        GlobalHandler.post(runnable)
    }

    private fun resetWindowOffset(dialog: Dialog) {
        dialog.window?.let { window ->
            val attrs = window.attributes
            attrs.y = 0
            window.attributes = attrs
        }
        // Cleared so that the next nonzero keyboard height applies a fresh offset.
        lastKeyboardHeight = 0
    }
}
