/*
 * Nested scrolling parent that scrolls its own top area of topViewHeight pixels before letting a
 * nested list scroll, and carries fling momentum across that boundary. It records the last fling's
 * velocity and time. The remaining velocity can later be passed to the SlidingRecyclerView or
 * replayed on this view.
 */
package com.evtanix.android.component.listview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * NestedScrollView.
 */
open class ListNestedScrollView(context: Context, attrs: AttributeSet) :
    CompatNestedScrollView(context, attrs) {
    companion object {
        const val TAG = "ListNestedScrollView"
    }

    private var lastFlingVelocity = 0f
    private var lastFlingTime: Long = 0
    var topViewHeight = 0
    var slidingRecyclerView: SlidingRecyclerView? = null

    /**
     * 判断当前是否聚焦在RecyclerView上进行滚动
     */
    val isFocusOnRecyclerView: Boolean
        get() = scrollY >= topViewHeight

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // scrollView还没有归位并且向上滚动（不包括子View）
        if (dy > 0 && scrollY < topViewHeight
            || dy < 0 && !target.canScrollVertically(-1)
        ) {
            // Consumes the whole dy so the child does not scroll by the same amount as well.
            scrollBy(0, dy)
            consumed[1] = dy
        }
        if (scrollY == 0) {
            // Once this view is fully back at the top, any scroll still running in the list is
            // stopped.
            slidingRecyclerView?.stopScroll()
        }
    }

    fun remove() {
        slidingRecyclerView = null
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        lastFlingTime = System.currentTimeMillis()
        lastFlingVelocity = velocityY
        // Only positive velocities while the top area is still partly visible are flung here; all
        // others are left to the child.
        if (velocityY <= 0 || scrollY >= topViewHeight) {
            return false
        }
        fling(velocityY.toInt())
        return true
    }

    fun consumeRemaindVelocity() {
        // Only negative flings are replayed, using the velocity left after the elapsed time;
        // nothing happens once that has reached zero or changed sign.
        if (lastFlingVelocity >= 0) {
            return
        }
        val time = System.currentTimeMillis() - lastFlingTime
        val velocityAtTime =
            FeedflowNestedScrollHelper.getVelocityAtTime(lastFlingVelocity.toDouble(), time)
        if (velocityAtTime >= 0) {
            return
        }
        fling(velocityAtTime.toInt())
    }


    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Once the top area is scrolled out, any remaining positive fling velocity is passed to
        // the list so its content keeps moving.
        if (scrollY >= topViewHeight) {
            //NestedRecyclerView主动滑动时,刷新滚动
            val time = System.currentTimeMillis() - lastFlingTime
            val velocityAtTime =
                FeedflowNestedScrollHelper.getVelocityAtTime(lastFlingVelocity.toDouble(), time)
            if (velocityAtTime <= 0) {
                return
            }
            slidingRecyclerView?.consumeRemaindVelocity(velocityAtTime.toInt())
        }
    }
}
