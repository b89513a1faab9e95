/*
 * Declares the contract each keyboard host window implements: bindView supplies the keyboard view,
 * show and hide toggle it, and isShowing reports whether it is displayed.
 */
package com.evtanix.input.keyboard.content

import android.view.View
import android.view.Window
import com.evtanix.input.keyboard.HidePath

abstract class DisplayWindow {

    abstract fun getWindow(): Window?

    /** 键盘是否展示中 */
    abstract fun isShowing(): Boolean

    /** 显示目标键盘 */
    abstract fun show()

    /** 绑定键盘视图 */
    abstract fun bindView(rootView: View)

    /** 隐藏键盘 */
    abstract fun hide(from: HidePath = HidePath.Default)
}
