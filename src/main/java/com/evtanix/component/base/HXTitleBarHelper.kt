/*
 * Puts a back control on the left side of an HXUITitleBar, either a themed back icon or an
 * elder-style button, and turns its click into the controller's onKeyDown with KEYCODE_BACK and a
 * null event.
 */
package com.evtanix.component.base

import android.content.Context
import android.view.KeyEvent
import com.evtanix.component.base.utils.createElderBackButton
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * Lets the click lambdas below forward a key to the controller that initTitle was called on.
 */
private fun dispatchKeyDown(controller: HXUIController, keyCode: Int, event: KeyEvent?) {
    controller.onKeyDown(keyCode, event)
}

fun HXUIController.initTitle(titleBar: HXUITitleBar, isElder: Boolean = false) {
    // Elder mode returns early, so only one of the two back controls is added.
    if (isElder) {
        // 创建适老化标题栏
        return initElderTitle(context, titleBar) { keyCode: Int, event: KeyEvent? ->
            dispatchKeyDown(this, keyCode, event)
        }
    }
    addBackIcon(context, titleBar) { keyCode: Int, event: KeyEvent? ->
        dispatchKeyDown(this, keyCode, event)
    }
}

fun addBackIcon(
    context: Context,
    titleBar: HXUITitleBar,
    onKeyDown: (keyCode: Int, event: KeyEvent?) -> Unit
) {
    // Left views are cleared before the icon is added, and the elder variant does the same.
    titleBar.removeLeftViews()
    titleBar.addLeftView(
        HXUITitleBarIconBuilder(context)
            .setIconResId(
                HXUIResHelper.getAttrResourceId(
                    context,
                    R.attr.hxui_titlebar_icon_back
                )
            )
            .setOnClickListener { onKeyDown(KeyEvent.KEYCODE_BACK, null) }
            .build()
    )
}

fun initElderTitle(
    context: Context,
    titleBar: HXUITitleBar,
    onKeyDown: (keyCode: Int, event: KeyEvent?) -> Unit
) {
    titleBar.removeLeftViews()
    titleBar.addLeftView(titleBar.createElderBackButton {
        onKeyDown(KeyEvent.KEYCODE_BACK, null)
    })
}
