/*
 * Turns vertical drags on this scroll view into moves of its own y position between a top offset
 * and that offset plus a range, then animates it to an open or closed rest position on release.
 * onInterceptTouchEvent decides whether a vertical move belongs to the drawer or to the nested
 * list, and records the starting coordinates. onTouchEvent then moves y by the raw-Y delta of each
 * move and reports SLIDING, OPEN or CLOSE through IDrawerCallback. When the finger lifts,
 * processFinishEvent picks a target from position, drag direction and fling velocity, and
 * animateTo runs it. Offset, range and whether dragging is allowed all come from the callback,
 * which therefore must be set before any drag or animation.
 */
package com.evtanix.android.component.listview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.evtanix.lib.log.Logger
import kotlin.math.abs

/** 
 * 带动画的自定义inner recyclerView 抽屉
 */
open class DrawerListNestedScrollView(context: Context, attrs: AttributeSet) : ListNestedScrollView(context, attrs) {

    /**
     * Supplies the geometry and drag permission and receives state changes; its two Int getters
     * are re-read on every move, so they can change between events.
     */
    interface IDrawerCallback {
        /**
         * 动画层top边距
         */
        fun getDrawerTopOffset(): Int

        /**
         * 动画范围
         */
        fun getDrawerRange(): Int

        /**
         * isSlide is true for touch-driven changes and releases, and false when the change comes
         * from openDrawer or closeDrawer.
         */
        fun onDrawerStateChanged(state: Int, isSlide: Boolean)

        fun onDrawerSettled()

        /**
         * 抽屉开始移动
         */
        fun onDrawerDragStart()

        /**
         * 抽屉能否移动
         */
        fun isDragEnabled(): Boolean
    }

    companion object {
        const val ANIMATOR_DURATION = 300L
        const val CLOSE_TRANS_DRAWER_DELAY = 400L
        const val SET_FENSHI_STOCK_INFO_DELAY = 600L

        /**
         * drawerState holds exactly one of these three values and starts at CLOSE.
         */
        const val CLOSE = 1
        const val OPEN = 2
        const val SLIDING = 3
    }

    /**
     * Obtained or cleared on ACTION_DOWN in onInterceptTouchEvent, fed on each handled move, and
     * recycled on UP or CANCEL only after processFinishEvent has read its velocity.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set once an upward drag reaches the top offset; it blocks further upward handling until a
     * downward drag, DOWN, UP or CANCEL resets it.
     */
    private var pulledToTop = false
    private var drawerCallback: IDrawerCallback? = null

    private var drawerState = CLOSE
    /**
     * Raw-Y change of the last touch move; its sign alone selects the down, up or no-drag branch
     * in processFinishEvent.
     */
    private var deltaY = 0f
    /**
     * Moved forward each time the drawer consumes or passes on a move, so every delta is measured
     * from the previous event rather than from the first touch.
     */
    private var lastRawY = 0f
    /**
     * Forces animateTo to report CLOSE even when the distance is zero or positive.
     */
    private var isClosing = false
    private var initX = 0f
    private var initY = 0f
    /**
     * Makes sure onDrawerDragStart fires at most once per gesture; it is reset on DOWN, UP and
     * CANCEL.
     */
    private var hasNotifiedDragStart = false

    var isShouldIntercept = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * These getters search the view tree again on every access and may return null, which the
     * point checks treat as not inside.
     */
    private val slidingListView: View? get() = findSlidingRecyclerView(getChildAt(0))
    private val transView: View? get() = findTransView(getChildAt(0))

    /**
     * A move counts as vertical only past the touch slop and steeper than 2:1; with a slop of 8,
     * dx=5 and dy=12 gives true, while dx=7 and dy=12 gives false.
     */
    fun isVerticalDrag(curX: Float, curY: Float): Boolean {
        val absDeltaX = abs(curX - initX)
        val absDeltaY = abs(curY - initY)
        return absDeltaY > touchSlop && absDeltaY > 2 * absDeltaX
    }

    /**
     * Depth-first search in child order that returns the first SlidingRecyclerView below the given
     * group, or null for a non-group or when none is found.
     */
    fun findSlidingRecyclerView(view: View?): View? {
        if (view !is ViewGroup) return null

        (0 until view.childCount).forEach {
            val child = view.getChildAt(it)
            if (child is SlidingRecyclerView) {
                return child
            } else if (child is ViewGroup) {
                val result = findSlidingRecyclerView(child)
                if (result != null) return result
            }
        }

        return null
    }

    fun findTransView(view: View?): View? {
        if (view !is ViewGroup) return null

        (0 until view.childCount).forEach {
            val child = view.getChildAt(it)
            if (child is ViewGroup) {
                val result = findTransView(child)
                if (result != null) return result
            }
        }

        return null
    }

    fun closeDrawer() {
        animateClose(false)
    }

    fun openDrawer() {
        animateOpen(false)
    }

    fun getDrawerCallback(): IDrawerCallback? = drawerCallback

    fun setDrawerCallback(drawerCallback: IDrawerCallback?) {
        this.drawerCallback = drawerCallback
    }

    /**
     * Nulling the field after recycling makes the next ACTION_DOWN obtain a fresh tracker instead
     * of reusing a recycled one.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.run {
            recycle()
            velocityTracker = null
        }
    }

    /**
     * A missing callback reads as not draggable, which also guards the non-null assertions in the
     * branches that check it.
     */
    fun canDrag(): Boolean {
        return drawerCallback?.isDragEnabled() ?: false
    }

    /**
     * True only for a SlidingRecyclerView that can still scroll toward its top, meaning its
     * content is scrolled away from the start.
     */
    fun canSlidingScrollUp(view: View?): Boolean {
        view ?: return false

        return when (view) {
            is SlidingRecyclerView -> view.canScrollVertically(-1)
            else -> false
        }
    }

    /**
     * Compares against on-screen bounds, so x and y must be raw screen coordinates such as rawX
     * and rawY, not view-local ones.
     */
    fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        view ?: return false

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewRect = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )

        return viewRect.contains(x.toFloat(), y.toFloat())
    }

    fun isTouchOnScrollableList(view: View?, x: Int, y: Int): Boolean {
        return isPointInView(view, x, y) && canSlidingScrollUp(view)
    }

    /**
     * Only DOWN and MOVE are inspected; returning true on a move hands the rest of the gesture to
     * onTouchEvent, and every other case falls through to the parent class.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = ev.rawY
                initX = ev.x
                initY = ev.y
                hasNotifiedDragStart = false
                Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent " + "mInitY= $lastRawY")
                // An existing tracker is cleared and reused; otherwise a new one is obtained, so
                // exactly one tracker collects the gesture.
                velocityTracker?.run {
                    clear()
                } ?: VelocityTracker.obtain().also {
                    velocityTracker = it
                }
                velocityTracker?.addMovement(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isVerticalDrag(ev.x, ev.y)) {
                    Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent is not vertical moving")
                    return super.onInterceptTouchEvent(ev)
                }
                // Measured against the last raw Y rather than initY, so after a move that is not
                // intercepted the next delta starts from that event.
                val delY = ev.rawY - lastRawY
                Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent delY1= $delY")
                //向下移动，列表距离屏幕顶部不小于0px
                if (delY > 0 && canDrag()
                    && isPointInView(transView, ev.rawX.toInt(), ev.rawY.toInt())
                    && y >= 0
                ) {
                    Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent delY2= $delY")
                    // Resetting here makes the first delta in onTouchEvent start from the point
                    // where interception happened.
                    lastRawY = ev.rawY

                    return true
                }

                //向上移动
                if (delY < 0 && canDrag()
                    && isPointInView(transView, ev.rawX.toInt(), ev.rawY.toInt())
                    && y > 0
                ) {
                    Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent delY3= $delY")
                    lastRawY = ev.rawY

                    return true
                }

                //列表处于打开状态且列表不可下滑，向上移动
                if (delY < 0 && canDrag() && drawerState == OPEN
                    && !isTouchOnScrollableList(slidingListView, ev.rawX.toInt(), ev.rawY.toInt())
                ) {
                    Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent current drawer open, and slide up. y = $y")
                    // With the drawer open and the touch not on a list that can still scroll up,
                    // an upward move is taken only while y is at or above the bottom limit of
                    // offset plus range.
                    if (y <= drawerCallback!!.getDrawerRange() + drawerCallback!!.getDrawerTopOffset()) {
                        lastRawY = ev.rawY

                        return true
                    }
                }

                if (delY > 0 && canDrag() && drawerState == CLOSE
                    && !isTouchOnScrollableList(slidingListView, ev.rawX.toInt(), ev.rawY.toInt())
                ) {
                    Logger.logWithTag("ListNestedScrollView", "onInterceptTouchEvent current drawer close, and slide bottom. y = $y")
                    // With the drawer closed, a downward move outside a scrollable list is taken
                    // only once y is at or below the top offset.
                    if (y >= drawerCallback!!.getDrawerTopOffset()) {
                        lastRawY = ev.rawY

                        return true
                    }
                }
            }
        }
        Logger.withTag("ListNestedScrollView").log("onInterceptTouchEvent super.onInterceptTouchEvent")
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Moves y directly for drawer drags and returns true to consume them; other moves, and all
     * DOWN, UP and CANCEL events, still reach the parent class.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pulledToTop = false
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                // Units of 1000 give velocity in pixels per second; positive yVelocity means the
                // finger is moving down the screen.
                velocityTracker?.computeCurrentVelocity(1000)
                deltaY = ev.rawY - lastRawY
                Logger.withTag("ListNestedScrollView").log("onTouchEvent delY= $deltaY scrollY= $scrollY")
                // Downward dragging applies only while the content itself is scrolled to its top
                // (scrollY == 0), so the list scrolls back first.
                if (deltaY > 0 && y >= 0 && canDrag()
                    && (isPointInView(transView, ev.rawX.toInt(), ev.rawY.toInt()) || drawerState == CLOSE || drawerState == SLIDING)
                    && scrollY == 0
                ) { //向下移动

                    pulledToTop = false
                    // Notified on the first consumed downward move of a gesture, not on the first
                    // touch.
                    if (!hasNotifiedDragStart) {
                        drawerCallback?.onDrawerDragStart()
                        hasNotifiedDragStart = true
                    }

                    lastRawY = ev.rawY
                    var dy = y + deltaY
                    Logger.withTag("ListNestedScrollView").log("onTouchEvent dy1= $dy")
                    var bottomArrive = false
                    // OPEN is reported only on a move that starts already at the bottom limit; the
                    // move that first reaches the limit still reports SLIDING.
                    if (y == drawerCallback!!.getDrawerRange() + drawerCallback!!.getDrawerTopOffset().toFloat()) {
                        Logger.withTag("ListNestedScrollView").log("pull to bottom")
                        drawerCallback?.onDrawerStateChanged(OPEN, true)
                        drawerState = OPEN

                        bottomArrive = true
                    }

                    // Clamps to the bottom limit; with offset 100, range 800, y 850 and a delta of
                    // 80, dy becomes 930 and is cut to 900.
                    dy = if (dy > drawerCallback!!.getDrawerRange() + drawerCallback!!.getDrawerTopOffset()) {
                        //列表粘在屏幕底部
                        (drawerCallback!!.getDrawerRange() + drawerCallback!!.getDrawerTopOffset()).toFloat()
                    } else {
                        dy
                    }

                    // Setting y changes the translation of this view; requestLayout follows so the
                    // layout reflects the new position.
                    y = dy

                    requestLayout()

                    if (!bottomArrive) {
                        drawerState = SLIDING
                        drawerCallback?.onDrawerStateChanged(drawerState, true)
                    }

                    return true
                }

                if (deltaY < 0 && y > 0 && canDrag()
                    && (isPointInView(transView, ev.rawX.toInt(), ev.rawY.toInt()) || drawerState == OPEN || drawerState == SLIDING)
                    && !pulledToTop
                ) { //向上移动
                    lastRawY = ev.rawY
                    // abs keeps the step upward even though deltaY is already negative here.
                    var dy = y - abs(deltaY)
                    Logger.withTag("ListNestedScrollView").log("onTouchEvent dy2= $dy")
                    var topArrive = false
                    // A step past zero snaps to the top offset rather than to zero.
                    if (dy < 0) {
                        dy = drawerCallback!!.getDrawerTopOffset().toFloat()
                    } else if (y == drawerCallback!!.getDrawerTopOffset().toFloat()) {
                        // Reaching the offset on this move blocks further upward handling until a
                        // downward drag or a new gesture.
                        pulledToTop = true
                        Logger.withTag("ListNestedScrollView").log("pull to top")
                        drawerCallback?.onDrawerStateChanged(CLOSE, true)
                        drawerState = CLOSE

                        topArrive = true
                    }
                    // At the top, y stays where it is; otherwise the result is clamped to no less
                    // than the offset.
                    if (topArrive) {
                        dy = y

                    } else if (dy <= drawerCallback!!.getDrawerTopOffset()) {
                        dy = drawerCallback!!.getDrawerTopOffset().toFloat()
                    }

                    y = dy
                    requestLayout()

                    if (!topArrive) {
                        drawerState = SLIDING
                        drawerCallback?.onDrawerStateChanged(drawerState, true)
                    }

                    return true
                }

                lastRawY = ev.rawY
                return super.onTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulledToTop = false
                hasNotifiedDragStart = false
                // This must run before recycleVelocityTracker, because it reads the tracker's last
                // computed velocity.
                processFinishEvent()
                recycleVelocityTracker()
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Chooses a rest position from the current top (y minus offset), the sign of the last deltaY
     * and the y velocity, then either opens, closes, animates by a computed distance or does
     * nothing.
     */
    fun processFinishEvent() {
        if (!canDrag()) return

        val range = drawerCallback!!.getDrawerRange()
        // distance to the target position
        var distance = 0f
        // top edge y
        val top = y - drawerCallback!!.getDrawerTopOffset()
        // This is the value from the last computeCurrentVelocity call, or null if no tracker
        // exists.
        val yVel = velocityTracker?.yVelocity
        isClosing = false
        Logger.withTag("ListNestedScrollView").log("processFinishEvent y = $top yVelocity= $yVel")
        if (deltaY > 0) { //向下拖动
            when {
                // range / 4 is integer division; with range 800 and top 150, the threshold is 200,
                // so the drawer animates back by -150 unless yVel is below -1500, which opens it.
                top > 0 && top < range / 4 -> {
                    //下拉幅度没有超过滑动距离的25%， 则释放时回到顶部
                    yVel?.let {
                        if (it < -1500) {
                            animateOpen(true)
                            return
                        }
                    }

                    // Only an exact top of 0 marks this as closing; that case also yields a
                    // distance of zero, so no animation follows.
                    isClosing = (top == 0f)
                    distance = -top
                }

                top >= range / 4 && top <= range -> {
                    //下拉幅度超过滑动距离的25%。 则释放滚动到底部
                    yVel?.let {
                        if (it < -500) {
                            animateOpen(true)
                            return
                        }
                    }

                    // Distance to the bottom limit; for range 800, offset 100 and y 500, that is
                    // 400.
                    distance = (range + drawerCallback!!.getDrawerTopOffset() - y)
                }

                else -> {
                    //刚按下释放时不动， 根据速度判断动画慢慢归位
                    yVel?.let {
                        if (top == 0f && (it > 500 || it < -500)) {
                            animateOpen(true)
                            return
                        }
                    }
                }
            }
        }
        if (deltaY < 0) { //向上拖动
            when {
                // With range 800 this branch covers top between 600 and 800, exclusive, and moves
                // back to the bottom unless yVel exceeds 1500.
                top > range * 3 / 4 && top < range -> {
                    //上拉幅度没有超过滑动距离的25%， 则释放时回到底部
                    yVel?.let {
                        if (it > 1500) {
                            animateClose(true)
                            return
                        }
                    }

                    distance = (range + drawerCallback!!.getDrawerTopOffset() - y)
                }

                top >= 0 && top <= range * 3 / 4 -> {
                    //上拉幅度超过滑动距离的25%。 则释放滚动到顶部
                    yVel?.let {
                        if (it > 500) {
                            animateClose(true)
                            return
                        }
                    }

                    isClosing = (top == 0f)
                    distance = -top
                }

                else -> {
                    //刚按下释放时不动， 根据速度判断动画慢慢归位
                    yVel?.let {
                        if (top == range.toFloat() && (it > 500 || it < -500)) {
                            animateClose(true)
                            return
                        }
                    }
                }
            }
        }
        // Without a last move delta, the drawer snaps to whichever end is nearer, split at range /
        // 2.
        if (deltaY == 0f) {
            //没有拖动时按位置归位
            if (top >= 0 && top < range / 2) {
                isClosing = (top == 0f)
                distance = -top
            } else if (top >= range / 2 && top <= range) {
                distance = (range + drawerCallback!!.getDrawerTopOffset() - y)
            }
        }

        Logger.withTag("ListNestedScrollView").log("processFinishEvent start = 0.0 end= $distance")
        // A zero distance means the drawer is already at its target, so no state change or settle
        // callback is sent.
        if (0f == distance) {
            return
        }
        animateTo(0f, distance, true)
    }

    /**
     * Animates by the gap between y and the bottom limit; a programmatic open also fires
     * onDrawerDragStart, while a release-driven open does not.
     */
    fun animateOpen(isSlide: Boolean) {
        val distToClose = (drawerCallback!!.getDrawerRange() + drawerCallback!!.getDrawerTopOffset() - y)
        isClosing = false
        if (!isSlide) {
            drawerCallback?.onDrawerDragStart()
        }
        animateTo(0f, distToClose, isSlide)
    }

    /**
     * Animates by the negative gap back to the top offset; isClosing makes animateTo report CLOSE
     * even when the gap is zero.
     */
    fun animateClose(isSlide: Boolean) {
        val distToOpen =  -(y - drawerCallback!!.getDrawerTopOffset())
        isClosing = true
        animateTo(0f, distToOpen, isSlide)
    }

    /**
     * Reports the target state first, then animates an offset from basePositon to distance over
     * ANIMATOR_DURATION, added to the y captured at the start.
     */
    fun animateTo(basePositon: Float, distance: Float, isSlide: Boolean) {
        if (distance < 0 || isClosing) {
            drawerState = CLOSE
            drawerCallback?.onDrawerStateChanged(drawerState, isSlide)
        } else {
            drawerState = OPEN
            drawerCallback?.onDrawerStateChanged(drawerState, isSlide)
        }
        // The start position is fixed here, so each animation frame sets an absolute position
        // instead of adding up steps.
        val start = y
        val animator = ValueAnimator.ofFloat(basePositon.toFloat(), distance.toFloat())
        animator.addUpdateListener {
            y = start + it.animatedValue as Float
            requestLayout()
        }
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // End and cancel both notify settled, so the callback fires even when the
                    // animator is cancelled.
                    drawerCallback?.onDrawerSettled()
                }

                override fun onAnimationCancel(animation: Animator) {
                    drawerCallback?.onDrawerSettled()
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
        )
        animator.duration = ANIMATOR_DURATION
        animator.start()
    }
}
