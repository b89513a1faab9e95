/*
 * Lays the child out below the fl_container banner, then slides it over that banner with
 * translationY as the user scrolls vertically. Upward pre-scroll moves it up to -bannerHeight,
 * unconsumed downward scroll brings it back toward 0, and a partial offset left when scrolling
 * stops snaps to the nearer end. Snaps and collapse/expand share one OverScroller, whose positions
 * scrollRunnable applies frame by frame. onLayoutChild must run first, since it sets contentView
 * and bannerHeight.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.evtanix.plat.android.R

internal class NestedContentScrollBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private lateinit var contentView: View
    var isCollapsible = false
    private var bannerHeight = 0
    private var scroller: OverScroller? = null
    var lastTranslationY = 0f

    private var firstLayout = true

    var scrollListener: OnScrollListener? = null

    /**
     * Re-posts itself each animation frame while computeScrollOffset returns true, copying the
     * scroller's y into translationY and lastTranslationY.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            scroller?.let { scroller ->
                if (scroller.computeScrollOffset()) {
                    contentView.translationY = scroller.currY.toFloat()
                    lastTranslationY = contentView.translationY
                    ViewCompat.postOnAnimation(contentView, this)
                }
            }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.fl_container
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        abortScroll()
        // 向上滑动的时候
        if (isCollapsible && dy > 0) {
            val translationY = child.translationY - dy
            if (translationY > -bannerHeight) {
                consumed[1] = dy
                child.translationY = translationY
            } else {
                // Example with bannerHeight 200: at -190 with dy 30, the target -220 passes the
                // limit, so only 10 px is consumed and the child is clamped at -200.
                consumed[1] = bannerHeight + child.translationY.toInt()
                child.translationY = -bannerHeight.toFloat()
                scrollListener?.onFullyHidden()
            }
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        lastTranslationY = child.translationY
        abortScroll()
        // Only downward scroll the target could not use pulls the child back down, capped at 0.
        if (isCollapsible && dyUnconsumed < 0) {
            val translationY = child.translationY - dyUnconsumed
            if (translationY < 0) {
                child.translationY = translationY
            } else {
                child.translationY = 0f
                scrollListener?.onFullyShown()
            }
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        lastTranslationY = child.translationY
        // A child resting at either end needs no snap.
        if (child.translationY >= 0) return
        if (child.translationY <= -bannerHeight) return
        // With bannerHeight 200, -120 animates to -200 and -80 animates to 0; the listener is told
        // when the animation starts, not when it ends.
        if (child.translationY <= -bannerHeight * 0.5f) {
            abortScroll()
            animateTo(child.translationY.toInt(), -bannerHeight, animateDuration)
            scrollListener?.onFullyHidden()
        } else {
            abortScroll()
            animateTo(child.translationY.toInt(), 0, animateDuration)
            scrollListener?.onFullyShown()
        }
    }

    /**
     * Callers run this before animateTo, which ignores requests while the scroller is busy.
     */
    fun abortScroll() {
        scroller?.apply {
            if (!this.isFinished) {
                this.abortAnimation()
                contentView.removeCallbacks(scrollRunnable)
            }
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        contentView = child
        parent.onLayoutChild(child, layoutDirection)
        bannerHeight = parent.findViewById<View>(R.id.fl_container).height
        // After the parent lays the child out, it is pushed down by the banner height;
        // translationY then moves it relative to that spot.
        ViewCompat.offsetTopAndBottom(child, bannerHeight)
        if (firstLayout) {
            if (scroller == null) {
                scroller = OverScroller(contentView.context)
            }
            scroller?.run {
                if (isFinished) {
                    // 默认收起
                    startScroll(0, 0, 0, -bannerHeight, 0)
                }
                // Because the duration is 0, computeScrollOffset reaches the end at once, so the
                // first layout puts the child at -bannerHeight without animating.
                if (computeScrollOffset()) {
                    contentView.translationY = currY.toFloat()
                    lastTranslationY = contentView.translationY
                }
            }
            firstLayout = false
        }
        return true
    }

    /**
     * Animates to translation 0 in 100 ms, skipping when lastTranslationY is already 0.
     */
    fun collapse() {
        if (lastTranslationY == 0f) return
        abortScroll()
        animateTo(lastTranslationY.toInt(), 0, animateDuration / 6)
    }

    /**
     * Animates to -bannerHeight in 100 ms unless lastTranslationY is already there.
     */
    fun expand() {
        if (lastTranslationY == -bannerHeight.toFloat()) return
        abortScroll()
        animateTo(lastTranslationY.toInt(), -bannerHeight, animateDuration / 6)
    }

    /**
     * Creating the scroller here reads contentView, so this must follow onLayoutChild.
     */
    fun animateTo(current: Int, target: Int, duration: Int) {
        if (scroller == null) {
            scroller = OverScroller(contentView.context)
        }
        scroller?.run {
            if (this.isFinished) {
                contentView.removeCallbacks(scrollRunnable)
                this.startScroll(0, current, 0, target - current, duration)
                ViewCompat.postOnAnimation(contentView, scrollRunnable)
            }
        }
    }

    interface OnScrollListener {
        fun onFullyHidden()
        fun onFullyShown()
    }

    companion object {
        private const val animateDuration = 600
    }
}
