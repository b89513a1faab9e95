/*
 * Moves a CoordinatorLayout child vertically against the header with id fl_container, keeping its
 * translationY between -headerHeight (collapsed, covering the header) and 0 (expanded, sitting
 * below it). Layout places the child below the header and, on the first layout only, jumps it to
 * the collapsed position. While scrollEnabled is true, upward nested pre-scrolls move the child
 * until it is collapsed. Downward overscroll the inner view did not use pulls it back toward
 * expanded. When the gesture stops, a part-way position snaps over 600 ms. offset holds the last
 * known translation and is the start point for animateToExpanded and animateToCollapsed.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.evtanix.plat.android.R

internal class NestedContentScrollBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    private var headerHeight = 0
    private lateinit var contentView: View
    private var scroller: OverScroller? = null
    private var scrollEnabled = false
    private var offset = 0f
    private var scrollListener: OnScrollListener? = null
    private var needsInitialScroll = true
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        contentView = child
        // The parent lays the child out first and the child is then shifted down by the header
        // height; returning true tells the parent not to lay it out again.
        parent.onLayoutChild(child, layoutDirection) // first layout child
        // layoutDependsOn makes the header lay out before this child, so its height is already
        // known here.
        headerHeight = parent.findViewById<View>(R.id.fl_container).height
        ViewCompat.offsetTopAndBottom(child, headerHeight)
        // This is a zero-duration scroll, so computeScrollOffset ends it at once with currY at
        // -headerHeight and the content starts collapsed.
        if (needsInitialScroll) {
            if (scroller == null) scroller = OverScroller(
                contentView.context
            )
            if (scroller != null) {
                if (scroller!!.isFinished) {
                    scroller!!.startScroll(0, 0, 0, -headerHeight, 0)
                }
                if (scroller!!.computeScrollOffset()) {
                    contentView.translationY = scroller!!.currY.toFloat()
                    offset = contentView.translationY
                }
            }
            needsInitialScroll = false
        }
        return true
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency.id == R.id.fl_container
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        stopScroll()
        if (scrollEnabled) {
            // Only upward finger movement (dy > 0) is taken here. Downward moves go to the inner
            // view first and arrive in onNestedScroll as unconsumed distance.
            if (dy > 0) {
                // 上拉
                val newTranslationY = child.translationY - dy
                if (newTranslationY > -headerHeight) {
                    // 还能上拉
                    consumed[1] = dy
                    child.translationY = newTranslationY
                } else {
                    // 已经到顶了
                    consumed[1] = headerHeight + child.translationY.toInt()
                    child.translationY = -headerHeight.toFloat()
                    if (scrollListener != null) scrollListener!!.onCollapsed()
                }
            }
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        offset = child.translationY
        stopScroll()
        if (scrollEnabled) {
            // A negative dyUnconsumed is a downward pull the inner view could not scroll. Example:
            // translationY -100 and dyUnconsumed -150 give 50, which is clamped to 0.
            if (dyUnconsumed < 0) {
                val newTranslationY = child.translationY - dyUnconsumed
                if (newTranslationY < 0) {
                    child.translationY = newTranslationY
                } else {
                    child.translationY = 0f
                    if (scrollListener != null) scrollListener!!.onExpanded()
                }
            }
        }
    }


    /**
     * Runs whether or not scrollEnabled is set. A position strictly between collapsed and expanded
     * snaps: with headerHeight 300, -160 is past the -150 midpoint and animates to -300, while
     * -140 animates to 0. Listeners fire when the animation starts.
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        offset = child.translationY
        if (child.translationY >= 0) {
            return
        }
        if (child.translationY <= -headerHeight) {
            return
        }
        if (child.translationY <= -headerHeight * 0.5f) {
            stopScroll()
            val duration = 600
            animateScroll(child.translationY.toInt(), -headerHeight, duration)
            if (scrollListener != null) scrollListener!!.onCollapsed()
        } else {
            stopScroll()
            val duration = 600
            animateScroll(child.translationY.toInt(), 0, duration)
            if (scrollListener != null) scrollListener!!.onExpanded()
        }
    }

    //动画
    private fun stopScroll() {
        if (scroller != null && !scroller!!.isFinished) {
            scroller!!.abortAnimation()
            contentView.removeCallbacks(scrollRunnable)
        }
    }

    /**
     * Starts from offset rather than the view's current translation, runs for 100 ms and calls no
     * listener.
     */
    fun animateToExpanded() {
        if (offset == 0f) return
        stopScroll()
        animateScroll(offset.toInt(), 0, 100)
    }

    fun animateToCollapsed() {
        if (offset == -headerHeight.toFloat()) return
        stopScroll()
        animateScroll(offset.toInt(), -headerHeight, 100)
    }

    private fun animateScroll(start: Int, end: Int, duration: Int) {
        if (scroller == null) scroller = OverScroller(
            contentView.context
        )
        // Callers stop any running animation first, so the scroller is normally finished here; a
        // scroll that is still running is left as it is.
        if (scroller!!.isFinished) {
            contentView.removeCallbacks(scrollRunnable)
            scroller!!.startScroll(0, start, 0, end - start, duration)
            ViewCompat.postOnAnimation(contentView, scrollRunnable)
        }
    }

    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // On each animation frame, copies the scroller position into translationY and offset,
            // then reposts itself until the scroller reports it is done.
            if (scroller != null && scroller!!.computeScrollOffset()) {
                contentView.translationY = scroller!!.currY.toFloat()
                offset = contentView.translationY
                ViewCompat.postOnAnimation(contentView, this)
            }
        }
    }

    /**
     * Changes only the stored value, not the view. It moves where the next animateTo call starts
     * and decides whether that call returns early.
     */
    fun setOffset(offset: Float) {
        this.offset = offset
    }

    fun setScrollListener(scrollListener: OnScrollListener?) {
        this.scrollListener = scrollListener
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    fun getScrollEnabled(): Boolean {
        return scrollEnabled
    }

    fun getOffset(): Float {
        return offset
    }

    fun getScrollListener(): OnScrollListener? {
        return scrollListener
    }


    /**
     * Called from drag and snap handling only; animateToExpanded and animateToCollapsed never call
     * it.
     */
    interface OnScrollListener {
        fun onCollapsed()
        fun onExpanded()
    }
}
