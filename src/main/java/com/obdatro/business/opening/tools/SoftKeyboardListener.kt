/*
 * Detects the soft keyboard opening or closing from changes in the window's visible height. Each
 * layout pass compares the height with the last one; a change larger than a quarter of the screen
 * height reports true when the height shrank and false when it grew.
 */
package com.obdatro.business.opening.tools

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

import com.obdatro.imaster.utils.ScreenUtils
import kotlin.math.abs

/**
 * 通过界面可见高度的变化监听软键盘的弹起与收起
 */

class SoftKeyboardListener(private val activity: Activity?) :
    ViewTreeObserver.OnGlobalLayoutListener {

    // 记录上次界面可见高度
    private var lastVisibleHeight = 0

    // 界面高度差大于软键盘高度视为软键盘弹起或收起
    private var softKeyboardHeight: Int = (ScreenUtils.getScreenHeight(activity) / 4).toInt()

    var showHideCallback: ((Boolean) -> Unit)? = null
    override fun onGlobalLayout() {

        val r = Rect()
        // With a null activity the Rect stays empty and its height is 0.
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)

        val visibleHeight = r.height()
        if (lastVisibleHeight == visibleHeight) {
            return
        }
        // On the first pass lastVisibleHeight is 0, so any tall window reports false.
        if (abs(lastVisibleHeight - visibleHeight) > softKeyboardHeight) {
            showHideCallback?.invoke(lastVisibleHeight > visibleHeight)
        }
        lastVisibleHeight = visibleHeight
    }
}
