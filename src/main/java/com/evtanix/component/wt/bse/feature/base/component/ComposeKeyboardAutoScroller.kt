/*
 * Scrolls the scroller view so topView stays above a custom keyboard, and restores the earlier
 * scroll position after the keyboard hides. On the first height change it saves scrollY as a
 * baseline and then scrolls by how far topView's bottom overlaps the visible area, but never back
 * past that baseline. Hiding queues a one-shot task that returns to the baseline, unless a
 * registered input is still focused with a keyboard showing.
 */
package com.evtanix.component.wt.bse.feature.base.component

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.inputmanager.IHXInputManager
import com.evtanix.android.inputmanager.IHXKeyboard
import com.evtanix.android.inputmanager.util.KeyboardAutoScroller
import com.evtanix.android.inputmanager.util.NavigationBarMonitor
import java.util.HashSet

class ComposeKeyboardAutoScroller(
    private val inputManager: IHXInputManager,
    private val scroller: View,
    private val topView: View
) : KeyboardAutoScroller(scroller) {
    private val editTexts = HashSet<TextView>()

    /**
     * Root height minus the navigation bar, computed on the first call and kept once it is
     * positive; a zero measurement is tried again on the next call.
     */
    private var cachedHeight: Int = 0

    /**
     * Scroll position before the keyboard first moved the view; null means no baseline has been
     * saved yet.
     */
    private var savedScrollY2: Int? = null

    private fun getAvailableHeight(): Int {
        if (cachedHeight <= 0) {
            cachedHeight = scroller.rootView.measuredHeight - NavigationBarMonitor.getNavBarHeightFor(
                scroller.context as Activity, true
            )
        }
        return cachedHeight
    }

    override fun onKeyboardHidden() {
        // The idle handler returns false, so it runs only once, after the messages already queued
        // on this thread's queue.
        Looper.myQueue().addIdleHandler {
            scrollCheck.run()
            false
        }
    }

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        if (savedScrollY2 == null) {
            savedScrollY2 = scroller.scrollY
        }
        val curScrollY = scroller.scrollY
        val viewLocation = intArrayOf(0, 0)
        topView.getLocationInWindow(viewLocation)

        // A positive value means topView's bottom is below the keyboard top. Example: top at 1400,
        // height 100, available 2000 and keyboard 800 give 300, so the view scrolls down 300. If
        // the keyboard then shrinks to 400, with baseline 0 and scrollY 300, the value is -400 and
        // scrollDelta is -300, so the view scrolls -300 and lands back on the baseline.
        val topViewRequiredDistance: Int =
            viewLocation[1] + topView.measuredHeight - (getAvailableHeight() - keyboardHeight)
        val scrollDelta = (savedScrollY2 ?: curScrollY) - curScrollY
        if (topViewRequiredDistance > 0) {
            scroller.scrollBy(0, topViewRequiredDistance)
        } else if (topViewRequiredDistance < scrollDelta) {
            scroller.scrollBy(0, scrollDelta)
        } else {
            scroller.scrollBy(0, topViewRequiredDistance)
        }
    }

    override fun scrollIntoView(keyboard: IHXKeyboard, topView: View?) {
        super.scrollIntoView(keyboard, topView)
    }

    private val scrollCheck = Runnable {
        // 键盘隐藏后自动滚动回来
        for (editText in editTexts) {
            // 对输入框的状态进行判断，如果还存在焦点，那就不恢复
            if (editText.isFocused && inputManager.currentKeyboard?.isShowing == true) {
                return@Runnable
            }
        }
        // 滚动
        val diff = scroller.scrollY - (savedScrollY2 ?: 0)
        // Clearing the baseline lets the next keyboard appearance save a new one.
        if (savedScrollY2 != null) {
            scroller.scrollBy(0, -diff)
            savedScrollY2 = null
        }
    }

    fun <T : IHXKeyboard> registerKeyboard(
        lifecycleOwner: LifecycleOwner,
        et: EditText,
        keyboardType: Class<T>
    ): T {
        // Recorded so that the hide check can read its focus; the set keeps one entry per view.
        editTexts.add(et)
        var hxKeyboard: T = inputManager.bindKeyboard(
            lifecycleOwner, et, keyboardType, scroller, topView
        )
        return hxKeyboard
    }
}
