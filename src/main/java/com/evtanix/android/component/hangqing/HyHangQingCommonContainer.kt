/*
 * A plain linear-layout ComponentContainer whose title bar hides its left item and whose bottom
 * bar stays visible. Every lifecycle callback is empty, and menu selections are never handled.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class HyHangQingCommonContainer(context: Context?, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs), ComponentContainer {
    /**
     * A new TitleBarStruct is built on each call.
     */
    override fun getTitleStruct(): TitleBarStruct {
        val struct = TitleBarStruct()
        struct.setLeftVisible(false)
        return struct
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
    }

    override fun onComponentContainerForeground() {
    }

    override fun onComponentContainerBackground() {
    }


    override fun onComponentContainerRemove() {
    }

    /**
     * Returning false leaves the menu item unhandled by this container.
     */
    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun getBottomVisiable(): Boolean {
        return true
    }
}
