/*
 * Table view that exposes its inner RecyclerView as the vertically scrollable child and answers
 * direction queries by checking that RecyclerView with the scroll utility.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenvivo.android.b2c.libandroid.HXTableView
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollUtil
import com.zenvivo.android.b2c.libandroid.IVerticalScroller

/**
 * 排行榜支持竖向滚动
 */
class SupportHXVerticalTableView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : HXTableView(context, attrs, defStyle), IVerticalScroller {

    /**
     * This is the same RecyclerView that canScrollVertical inspects, so both answers refer to one
     * view.
     */
    override fun getCanVerticalScrollChildView(): View {
        return getRecyclerView()
    }

    /**
     * 是否可以沿给定方向滚动视图。
     *
     * @param direction 负值检查向上滚动，正值检查向下滚动。
     * @return 如果目标的视图可以向给定的方向滚动，则为True。
     */
    override fun canScrollVertical(direction: Int): Boolean {
        return HXVerticalScrollUtil.canScrollInDirection(getRecyclerView(), direction)
    }
}
