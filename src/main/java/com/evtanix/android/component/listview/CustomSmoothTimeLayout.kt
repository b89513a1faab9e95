/*
 * Lays out a RecyclerView in a line and caps how long smooth scrolls to a position take. Timing
 * uses at most smoothTime pixels of distance, however far the target is.
 */
package com.evtanix.android.component.listview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomSmoothTimeLayout(context: Context, val smoothTime: Int = 1920) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // With no RecyclerView, no scroll starts.
        if (null == recyclerView) return
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                //滚动距离超过 smoothTime 时按 smoothTime 计算时长
                return super.calculateTimeForScrolling(if (dx > smoothTime) smoothTime else dx)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
