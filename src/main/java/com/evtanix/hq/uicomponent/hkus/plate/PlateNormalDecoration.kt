/*
 * Sets horizontal offsets only, and only for GridLayoutManager lists; views without an adapter
 * position, or under another layout manager, get no offset.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R

/**
 * 板块列表的普通间距：网格中同一行的相邻item之间留出固定间距，首列左侧和末列右侧不留。
 */
class PlateNormalDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        if (position == RecyclerView.NO_POSITION || layoutManager !is GridLayoutManager) {
            return
        }
        val spanCount = layoutManager.spanCount
        val spacing = HXUISystemDimensHelper.getDimensionPixelSize(view.context, R.dimen.hxui_dp_8)
        // The column comes from the position alone, which matches the grid only while every item
        // takes one span.
        val column = position % spanCount
        // 每个item分摊 spacing*(spanCount-1)/spanCount 的横向留白，使各列宽度一致
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}
