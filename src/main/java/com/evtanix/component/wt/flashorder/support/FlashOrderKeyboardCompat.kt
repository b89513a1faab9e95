/*
 * Keeps a dialog-hosted order page in view above the custom keyboard. The two extension functions
 * register a keyboard for a text field through the input manager service, and hide the current
 * keyboard while putting the dialog window's y offset back to 0. FlashOrderKeyboardCompat follows
 * a lifecycle: ON_CREATE builds and adds the resize and keyboard-change listeners, ON_RESUME adds
 * them again, and ON_STOP or ON_DESTROY removes them. A non-zero keyboard height may shift the
 * window up. Hiding posts a reset runnable that can still be cancelled if the keyboard shows again
 * first.
 */
package com.evtanix.component.wt.flashorder.support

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
import com.evtanix.router.Router.getService
import kotlin.math.min

internal fun <T : IHXKeyboard> IFlashOrderPage.createKeyboard(
    editText: TextView,
    keyboardClazz: Class<T>
): T? {
    // Only pages that are also a LifecycleOwner get a keyboard; for any other page this returns
    // null, and the result is cast to T without a check.
    return if (this is LifecycleOwner) {
        val service = getService(IHXInputManager::class.java)
        // The dialog's decor view is passed when a dialog with a window exists, otherwise null.
        service.register(
            this,
            editText,
            keyboardClazz,
            null,
            null,
            dialog?.window?.decorView,
            false
        ) as T
    } else null
}

internal fun IFlashOrderPage.hideKeyboard() {
    getService(IHXInputManager::class.java).hideCurrentKeyboard()
    dialog?.window?.also {
        it.attributes.let { params ->
            params.y = 0
            // The changed params are assigned back so the window applies the new position.
            it.attributes = params
        }
    }
}

/**
 * 页面和键盘联动兼容
 */
internal class FlashOrderKeyboardCompat(
    val dialog: Dialog?,
    val bottomView: View,
    val parentView: View,
) : LifecycleEventObserver {

    /**
     * The keyboard height the window was last shifted for, or 0 when it is not shifted.
     */
    private var offsetY = 0
    private val inputManager = getService(IHXInputManager::class.java)
    /**
     * These are lateinit, so ON_CREATE must reach this observer before any other event uses them.
     */
    private lateinit var resizeListener : IHXBaseKeyboard.OnContentResizeListener
    private lateinit var keyboardChangeListener : IHXKeyboard.OnKeyboardChangedListener
    /**
     * The reset runnable still waiting on GlobalHandler, or null; at most one is kept.
     */
    private var pendingReset: Runnable? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> registerKeyboardListeners()
            Lifecycle.Event.ON_RESUME -> {
                offsetY = 0
                inputManager.globalRegisterKeyboardCallbacks.addContentResizeListener(resizeListener)
                inputManager.globalRegisterKeyboardCallbacks.addKeyboardChangedListener(keyboardChangeListener)
            }
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_STOP -> {
                offsetY = 0
                inputManager.globalRegisterKeyboardCallbacks.removeContentResizeListener(resizeListener)
                inputManager.globalRegisterKeyboardCallbacks.removeKeyboardChangedListener(keyboardChangeListener)
            }
            else -> { }
        }
    }

    private fun registerKeyboardListeners() {
        val service = getService(IHXInputManager::class.java)
        // Holds the field whose keyboard is showing, so a zero-height resize schedules a reset
        // only when no keyboard is open.
        var keyboradEditText: TextView? = null
        offsetY = 0
        resizeListener = object : IHXBaseKeyboard.OnContentResizeListener {
            override fun onContentResize(rootView: View?, keyboardHeight: Int) {
                dialog?.let {
                    val showing = keyboardHeight != 0
                    if (showing) {
                        // A showing keyboard cancels a reset posted by an earlier hide, so the
                        // window does not drop back under it.
                        pendingReset?.let { GlobalHandler.removeCallbacks(it) }
                        pendingReset = null
                    }
                    // Unchanged heights are skipped; after a shift for 600, another resize of 600
                    // does nothing.
                    if (showing && keyboardHeight != offsetY) {
                        offsetY = adjustWindowForKeyboard(parentView, bottomView, it, keyboardHeight)
                    }
                    if (!showing && keyboradEditText == null) {
                        scheduleWindowReset(it)
                    }
                }
            }
        }
        keyboardChangeListener = object : IHXKeyboard.OnKeyboardChangedListener {
            override fun onKeyboardChanged(
                hxKeyboard: IHXKeyboard,
                editText: TextView?,
                isShowing: Boolean
            ) {
                // A hide clears the tracked field and always schedules a reset.
                keyboradEditText = if (isShowing) editText else null
                if (!isShowing) {
                    dialog?.let {
                        scheduleWindowReset(it)
                    }
                }
            }
        }
        service.globalRegisterKeyboardCallbacks.addContentResizeListener(resizeListener)
        service.globalRegisterKeyboardCallbacks.addKeyboardChangedListener(keyboardChangeListener)
    }

    /**
     * 调整窗口Y坐标以便于在软件盘弹出时始终可以看到输入框
     * @return 返回偏移值
     * */
    private fun adjustWindowForKeyboard(parent: View, view: View, dialog: Dialog, keyboardHeight: Int): Int {
        // For example, bottomView.bottom 400 and keyboard 600 give y = min(600, 2000 screen - 1200
        // decor - 60 status bar = 740) = 600. A bottom of 700 leaves the window as it is and
        // returns 0.
        return if(view.bottom < keyboardHeight){
            dialog.window?.run {
                attributes.let {
                    it.y = min(keyboardHeight, ScreenUtils.getScreenHeight() - decorView.height - BarUtils.getStatusBarHeight())
                    attributes = it
                }
            }
            keyboardHeight
        } else 0
    }

    //投递重置窗口偏移的任务
    fun scheduleWindowReset(dialog: Dialog) {
        pendingReset?.let { GlobalHandler.removeCallbacks(it) }
        val runnable = Runnable {
            pendingReset = null
            dialog.window?.run {
                attributes.let {
                    it.y = 0
                    attributes = it
                }
            }
            offsetY = 0
        }
        pendingReset = runnable
        // Posting the reset instead of running it at once leaves time for a following show event
        // to cancel it.
        GlobalHandler.post(runnable)
    }
}
