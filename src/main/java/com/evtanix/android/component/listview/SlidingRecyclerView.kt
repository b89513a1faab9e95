/*
 * A RecyclerView that passes its touch events to a ViewSlideHelper, and optionally a
 * HorizontalSlideHelper, so its content can slide horizontally while it still scrolls vertically.
 * The helper's callback reads the two horizontal-need flags and the view's scroll state, and
 * reports horizontal offsets back; dispatchSliding passes these offsets to every registered
 * OnSlidingListener. computeScroll runs the helper's step on each frame. When vertical scrolling
 * goes idle with item 0 visible, the remaining fling is handed to listNestedScrollView, and
 * consumeRemaindVelocity starts a vertical fling from the other direction.
 */
package com.evtanix.android.component.listview

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SlidingRecyclerView(context: Context) : RecyclerView(context), SlidingInfoPicker {

    var onSlidingListeners: ArrayList<OnSlidingListener> = arrayListOf()

    /**
     * 结合[ListNestedScrollView]使用
     *
     * 惯性滑动时，处理RecyclerView和[ListNestedScrollView]两者间的事件传递
     * 见[consumeRemaindVelocity]和[consumeVelocityAtTop]
     */
    var listNestedScrollView: ListNestedScrollView? = null

    var slidingRecyclerViewClickListener: OnSlidingRecyclerViewClickListener? = null

    var onScrollStateChangedListener: OnScrollStateChangedListener? = null

    /**
     * 是否需要横向滚动（从上层View返回的参数决定）
     */
    var parentNeedScrollHorizontal = false

    /**
     * 是否需要横向滚动（RecyclerView内的Item控件返回的参数决定）
     */
    var childNeedScrollHorizontal = false

    /**
     * 判断是否使用[HorizontalSlideHelper]的标示符
     *
     */
    var useHorizontalSlideHelper: Boolean = false

    /**
     * SlideHelper默认的回调
     */
    private val slideCallback = object : ViewSlideHelper.Callback() {

        // After the base callback runs, the press coordinates and the long-click flag are
        // forwarded to the click listener, if one is set.
        override fun onItemPressed(x: Float, y: Float, isLongClick: Boolean) {
            super.onItemPressed(x, y, isLongClick)
            if (slidingRecyclerViewClickListener != null) {
                slidingRecyclerViewClickListener!!.onClick(x,y,isLongClick)
            }
        }

        override fun isSlidable(): Boolean {
            return parentNeedScrollHorizontal
        }

        // Reports RecyclerView's own scrollState, so the helper can tell whether a vertical scroll
        // is running.
        override fun getTouchState(): Int {
            return scrollState
        }

        // While an item asks for horizontal scrolling, the helper is told its interception is
        // blocked.
        override fun isInterceptBlocked(): Boolean {
            return childNeedScrollHorizontal
        }

        override fun onScrollRangeChanged(originX: Int, scrolledX: Int,
                availableToScrollWidth: Int) {
            dispatchSliding(originX, scrolledX, availableToScrollWidth)
        }
    }

    /**
     * Created once, with this view and slideCallback. Several members use !! on it, so they throw
     * if it is ever set to null.
     */
    internal var viewSlideHelper: ViewSlideHelper? = ViewSlideHelper.create(this, slideCallback)

    fun dispatchSliding(originX: Int, scrolledX: Int,
            availableToScrollWidth: Int) {
        onSlidingListeners.forEach { listener ->
            listener.onSliding(originX, scrolledX, availableToScrollWidth)
        }
    }

    /**
     * [ViewSlideHelper]对应的使用方法之一[computeScroll]
     *
     */
    override fun computeScroll() {
        viewSlideHelper?.computeScroll()
        super.computeScroll()
    }

    /**
     * 结合[ListNestedScrollView]使用
     *
     * 以给定的纵向速度执行fling
     */
    fun consumeRemaindVelocity(velocity: Int) {
        // 执行滑动
        fling(0, velocity)
        return
    }

    /**
     * The getter returns 0 when there is no helper. The setter moves both the origin and the
     * current offset to the same value, so the content sits exactly at the new origin. The setter
     * throws if the helper is null.
     */
    var scrollStartX: Int
        get() = viewSlideHelper?.originX ?: 0
        set(value) {
            viewSlideHelper!!.originX = value
            viewSlideHelper!!.setScrolledX(value)
        }

    override val scrolledX: Int
        get() = viewSlideHelper?.getScrolledX() ?: 0

    /**
     * The viewport has reached the end when offset + extent >= range. For example, 900 + 600 >=
     * 1500 stops any running scroll.
     */
    fun isSlideToBottom() {
        //判断,当前的滑动冲量是否大于整个向下滑动的宽度,如果大于,则直接停止
        val offset = computeVerticalScrollOffset()
        val extend = computeVerticalScrollExtent()
        val range = computeVerticalScrollRange()
        val a = offset + extend
        if (a >= range) {
            // 滑到底部了
            stopScroll()
        }
    }

    /**
     * [ViewSlideHelper]对应的使用方法之一[onInterceptTouchEvent]
     *
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Runs on every intercept check, so a scroll still moving at the bottom is stopped when
        // the next touch arrives.
        isSlideToBottom()
        if (useHorizontalSlideHelper) {
            // The horizontal helper sees each event first, and its result does not affect
            // interception.
            horizontalSlideHelper.onTouchEvent(e)
        }
        val helperIntercept = viewSlideHelper?.onInterceptTouchEvent(e)!!
        // The || short-circuits, so RecyclerView's own intercept logic is skipped whenever the
        // slide helper claims the event.
        return helperIntercept || super.onInterceptTouchEvent(e)
    }

    /**
     * 结合[ListNestedScrollView]使用
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            // The top check runs only when scrolling has fully stopped.
            consumeVelocityAtTop()
        }
        if (onScrollStateChangedListener != null) {
            onScrollStateChangedListener?.onScrollStateChanged(state)
        }
    }

    fun scrollToLeft() {
        // Any running horizontal fling is stopped before the helper scrolls back to its origin.
        viewSlideHelper?.stopFling()
        viewSlideHelper?.scrollToOrigin()
    }

    fun scrollToRight() {
        viewSlideHelper?.stopFling()
        viewSlideHelper?.scrollToEnd()
    }

    fun scrollToRightIfScrolledXOverAvailableWidth() {
        viewSlideHelper?.settleIfNeeded()
    }

    fun setScrolledX(x: Int) {
        viewSlideHelper?.setScrolledX(x)
    }

    @Suppress("unused")
    fun setSlideInBaseViewPager() {
        // Throws if the helper is null.
        viewSlideHelper!!.setSlideInViewPager(true)
    }

    fun stopHorizontalFling() {
        viewSlideHelper?.stopFling()
    }

    /**
     * [ViewSlideHelper]对应的使用方法之一[onTouchEvent]
     *
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (useHorizontalSlideHelper) {
            horizontalSlideHelper.onTouchEvent(e)
        }
        val helperResult = viewSlideHelper?.onTouchEvent(e, this)!!
        // If the slide helper consumes the event, RecyclerView's vertical touch handling is
        // skipped for that event.
        if (helperResult) {
            return true
        }
        return super.onTouchEvent(e)
    }

    /**
     * 结合[ListNestedScrollView]使用
     *
     * 滚动停止时，如果[RecyclerView]第一个可见项是第0项（即已回到顶部），
     * 由[ListNestedScrollView]来处理剩余的fling速度
     */
    fun consumeVelocityAtTop() {
        // Requires a LinearLayoutManager, and the cast throws for any other layout manager or for
        // null.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
            listNestedScrollView?.consumeRemaindVelocity()
        }
    }

    /**
     * Created lazily, on first use, which happens only while useHorizontalSlideHelper is true.
     */
    private val horizontalSlideHelper: HorizontalSlideHelper by lazy { HorizontalSlideHelper(this) }

}
