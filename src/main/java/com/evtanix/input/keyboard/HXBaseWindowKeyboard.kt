/*
 * Keyboard whose panel is an optional DisplayWindow: attach binds the root view to it, and
 * showPanel, hidePanel and isShowing forward to it, doing nothing or returning false without one.
 */
package com.evtanix.input.keyboard

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.evtanix.input.keyboard.content.DisplayWindow

abstract class HXBaseWindowKeyboard : HXBaseKeyboard {

    private var displayWindow: DisplayWindow? = null

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    constructor(rootView: View) : super(rootView)

    override fun attach(context: Context) {
        super.attach(context)
        // Binds only a window already set, so setDisplayWindow must come before attach.
        rootView?.let { displayWindow?.bindView(it) }
    }

    override fun showPanel() {
        displayWindow?.show()
    }

    override fun hidePanel(from: HidePath) {
        displayWindow?.hide(from)
    }

    fun setDisplayWindow(displayWindow: DisplayWindow?) {
        this.displayWindow = displayWindow
    }

    fun getDisplayWindow(): DisplayWindow? {
        return displayWindow
    }

    override fun isShowing(): Boolean {
        return displayWindow?.isShowing() ?: false
    }
}
