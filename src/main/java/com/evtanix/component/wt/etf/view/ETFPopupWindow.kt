/*
 * Builds two ready-made PopupWindows whose content is a HXUIRecyclerView: a dismissable menu list
 * and a full-width stock list. Each factory creates its adapter, attaches the caller's listener,
 * wires a linear layout manager and wraps the list in a new PopupWindow. Showing and dismissing
 * the popup are left to the caller.
 */
package com.evtanix.component.wt.etf.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.plat.android.R

object ETFPopupWindow {

    /**
     * 指定一组菜单项构建 PopupWindow
     * @param selectIndex Int  菜单选中位置，默认为0
     */
    fun createMenuPopupWindow(
        context: Context,
        menusStr: List<String>,
        clickListener: PopupWindowMenuListAdapter.OnMenuItemClickListener,
        selectIndex: Int = 0
    ): PopupWindow {
        // The selection is set before the list is attached. An index at or beyond the menu count
        // is ignored, leaving no row highlighted.
        val adapter = PopupWindowMenuListAdapter(menusStr, null).apply {
            setSelectedIndex(selectIndex)
            this.clickListener = clickListener
        }

        val recyclerView = HXUIRecyclerView(context).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }

        return PopupWindow(context).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A non-null background, together with being outside-touchable and focusable, lets a
            // tap outside the popup or the back key dismiss it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            contentView = recyclerView
        }

    }

    /**
     * 指定一组股票信息项构建 PopupWindow
     */
    fun createStockPopupWindow(
        context: Context,
        data: List<StockReCodeInfo>,
        clickListener: PopupWindowStockListAdapter.OnStockInfoItemClickListener
    ): PopupWindow {
        val adapter = PopupWindowStockListAdapter(data).apply {
            this.clickListener = clickListener
        }

        val recyclerView = HXUIRecyclerView(context).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            // A one-pixel line in a vertical list, with no line under the last stock.
            addItemDecoration(
                CommonDivider(
                    1,
                    ThemeManager.getColor(context, R.color.hx_wt_etf_popup_window_stock_recode_divide)
                ).setNeedLast(false)
            )
            setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context, R.drawable.hx_wt_etf_popup_stock_recode_bg
                )
            )
        }

        return PopupWindow(context).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable())
            // The popup is neither outside-touchable nor focusable, so touches outside reach the
            // window underneath and the popup stays open until the caller dismisses it.
            isOutsideTouchable = false
            isFocusable = false
            contentView = recyclerView
        }
    }
}
