/*
 * Lets a CoordinatorLayout child slide vertically against the sibling with id fl_container. Each
 * layout pushes the child down by that sibling's height, and translationY then moves it between 0
 * (expanded) and minus that height (collapsed). Nested vertical scrolls drag it up in
 * onNestedPreScroll and down in onNestedScroll, and onStopNestedScroll snaps a half-way position
 * to the nearer end. An OverScroller, stepped by a Runnable posted once per frame, animates these
 * snaps and the public expand and collapse calls. onLayoutChild must run before expand, collapse
 * or animateTo, because they read the lateinit contentView.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.evtanix.plat.android.R

class NestedContentScrollBehavior(context: Context, attributeSet: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attributeSet) {

    /**
     * Last known translationY and the start point for expand and collapse; onNestedPreScroll does
     * not update it.
     */
    private var translationOffset: Float = 0f
    private var firstLayout = true
    private var scroller: OverScroller? = null
    private var scrollRange: Int = 0
    /**
     * Gates only the drag handling in the two nested-scroll callbacks; snapping on stop and
     * expand/collapse ignore it.
     */
    private var scrollEnabled: Boolean = false
    private lateinit var contentView: View
    private var listener: OnScrollListener? = null

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency.id == R.id.fl_container
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }


    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        stopScrolling()
        val consumeFling = dy > 0
        if (!scrollEnabled || !consumeFling) {
            return
        }
        // Example with scrollRange 300: at -280 a dy of 50 gives -330, so only 20 px is consumed,
        // the view is pinned at -300 and onCollapse fires; it fires again on every later upward
        // pre-scroll while pinned.
        val tempOffset = child.translationY - dy
        if (tempOffset > -scrollRange) {
            consumed[1] = dy
            child.translationY = tempOffset
        } else {
            consumed[1] = scrollRange + child.translationY.toInt()
            child.translationY = -scrollRange.toFloat()
            listener?.onCollapse()
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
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
        // Recorded before this step's move, so it holds the position from the previous event.
        translationOffset =child.translationY
        stopScrolling()
        // Negative unconsumed dy means the target could not scroll further down, so the leftover
        // pulls the view down; e.g. -100 with dyUnconsumed -150 clamps to 0 and fires onExpand.
        // Nothing is written to consumed.
        val consumeFling = dyUnconsumed < 0
        if (!scrollEnabled || !consumeFling) {
            return
        }
        val tempOffset = child.translationY - dyUnconsumed
        if (tempOffset < 0f) {
            child.translationY = tempOffset
        } else {
            child.translationY = 0f
            listener?.onExpand()
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        target: View, type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        translationOffset =child.translationY
        if (child.translationY >= 0f) {
            return
        }
        if (child.translationY <= -scrollRange) {
            return
        }
        // Past half the range snaps collapsed, otherwise expanded: with range 300, -160 collapses
        // and -140 expands. The listener is told at once, before the 600 ms animation ends.
        if (child.translationY <= -scrollRange * 0.5f) {
            stopScrolling()
            animateTo(child.translationY.toInt(), -scrollRange, ANIMATION_DURATION)
            listener?.onCollapse()
        } else {
            stopScrolling()
            animateTo(child.translationY.toInt(), 0, ANIMATION_DURATION)
            listener?.onExpand()
        }
    }

    fun stopScrolling() {
        // A null scroller is not equal to false, so this never touches contentView before the
        // first layout.
        if (scroller?.isFinished == false) {
            scroller?.abortAnimation()
            contentView.removeCallbacks(scrollRunnable)
        }
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        contentView = child
        // The parent lays the child out afresh each time, so the offset by the container height is
        // re-applied and scrollRange refreshed on every layout.
        parent.onLayoutChild(child, layoutDirection)
        scrollRange = parent.findViewById<View>(R.id.fl_container).height
        ViewCompat.offsetTopAndBottom(child, scrollRange)
        if (firstLayout) {
            if (scroller == null) {
                scroller = OverScroller(contentView.context)
            }
            scroller?.let {
                if (it.isFinished) {
                    // A zero-duration scroll ends on the first computeScrollOffset, placing the
                    // view at -scrollRange so it starts collapsed.
                    it.startScroll(0, 0, 0, -scrollRange, 0)
                }
                if (it.computeScrollOffset()) {
                    contentView.translationY = it.currY.toFloat()
                    translationOffset = contentView.translationY
                }
            }
            firstLayout = false
        }
        return true
    }

    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // Reposts itself each frame until the scroller finishes, keeping translationOffset in
            // step with every frame.
            if (scroller?.computeScrollOffset() == true) {
                contentView.translationY = scroller!!.currY.toFloat()
                setTranslationOffset(contentView.translationY)
                ViewCompat.postOnAnimation(contentView, this)
            }
        }
    }


    fun expand() {
        // Starts from translationOffset rather than the live translationY and notifies no
        // listener.
        if (translationOffset == 0f) {
            return
        }
        stopScrolling()
        animateTo(translationOffset.toInt(), 0, ANIMATION_SHORT_DURATION)
    }

    fun collapse() {
        if (translationOffset == -scrollRange.toFloat()) {
            return
        }
        stopScrolling()
        animateTo(translationOffset.toInt(), -scrollRange, ANIMATION_SHORT_DURATION)
    }

    fun animateTo(from: Int, to: Int, duration: Int) {
        if (scroller == null) {
            scroller = OverScroller(contentView.context)
        }
        scroller?.let { scroller ->
            if (scroller.isFinished) {
                contentView.removeCallbacks(scrollRunnable)
                scroller.startScroll(0, from, 0, to - from, duration)
                ViewCompat.postOnAnimation(contentView, scrollRunnable)
            }
        }
    }

    fun setTranslationOffset(value: Float) {
        translationOffset = value
    }

    fun setListener(listener: OnScrollListener?) {
        this.listener = listener
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    fun isScrollEnabled(): Boolean {
        return this.scrollEnabled
    }

    fun getTranslationOffset(): Float {
        return translationOffset
    }

    fun getListener(): OnScrollListener? {
        return listener
    }

    interface OnScrollListener {
        fun onExpand()
        fun onCollapse()
    }

    companion object {
        /**
         * Milliseconds: the longer one for snaps after a drag, the shorter one for expand and
         * collapse.
         */
        private const val ANIMATION_DURATION = 600
        private const val ANIMATION_SHORT_DURATION = 100
    }
}
