/*
 * Shows a full-screen popup that lists business types by name in a `PopupWindowSelectListView`.
 * `prepare` has to run before the popup is shown. It fills the list, wires the item and cancel
 * clicks, then calls `setupWindow` to size and style the window and attach the list as content. A
 * tapped row is handed back as the `BusinessType` at that index and the popup dismisses; cancel
 * only dismisses.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.view.PopupWindowSelectListView
import com.evtanix.plat.android.R

class BusinessTypePopupWindow(val context: Context) : PopupWindow(context) {
    val selectList = PopupWindowSelectListView(context)

    fun prepare(
        businessTypes: List<BusinessType>,
        itemClickListener: (BusinessType) -> Unit
    ) {
        // Names keep the order of `businessTypes`, so the clicked index maps back to the same
        // element.
        val items = businessTypes.map { it.name }
        selectList.initItems(
            items = items,
            itemClick = {
                itemClickListener.invoke(businessTypes[it])
                this@BusinessTypePopupWindow.dismiss()
            },
            cancelClick = {
                this@BusinessTypePopupWindow.dismiss()
            }
        )
        // Runs on every `prepare`, so calling it again resets the size, styling and content view.
        setupWindow()
    }

    fun setupWindow() {
        /*
         *设置弹窗宽高
         */
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        //设置弹窗背景
        val background = ColorDrawable(
            ThemeManager.getColor(context, R.color.hx_wt_hkstockconnect_shadow_bg)
        )

        // The themed shadow colour is set as the background, and its alpha is then set to 70 out
        // of 255 so the content behind stays partly visible.
        setBackgroundDrawable(background)
        animationStyle = R.style.hx_wt_hkstockconnect_pop_anim//设置动画

        /*
         * 设置窗口可点击
         */
        getBackground().setAlpha(70)
        // Together with focusability, this makes a touch outside the popup dismiss it, as
        // `PopupWindow` does.
        isOutsideTouchable = true//设置外部可点击
        isFocusable = true
        contentView = selectList

        // With clipping off, the full-size window may extend past the screen bounds instead of
        // being clipped to them.
        isClippingEnabled = false
    }
}
