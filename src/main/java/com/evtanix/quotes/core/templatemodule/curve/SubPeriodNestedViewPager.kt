/*
 * A ViewPager that shares horizontal drags with a nested-scrolling parent and takes the height of
 * its current page. dispatchTouchEvent records the raw down point. On each move, handleMoveEvent
 * uses it either to page the pager itself or to start a horizontal nested scroll and pass the
 * delta to the parent through the NestedScrollingChildHelper. A bus-driven lock and the zone-stat
 * fields can stop the pager from intercepting moves.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.evtanix.busannocore.BusAnno
import com.evtanix.lib.log.Logger
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteCurveAreaEvent
import kotlin.math.min

class SubPeriodNestedViewPager : ViewPager, NestedScrollingChild2 {

    companion object {
        const val TAG = "SubPeriodNestedViewPager"
    }

    /**
     * 子周期是否展开状态
     */
    var isMoreExpanded: Boolean = false

    /**
     * 上一个Touch事件的x坐标
     */
    private var lastTouchX = 0

    /**
     * 上一个Touch的y坐标
     */
    private var lastTouchY = 0

    /**
     * Raw position of the last ACTION_DOWN, reset to 0 on UP or CANCEL, so handleMoveEvent can
     * measure the gesture's total travel rather than the last step.
     */
    private var downTouchX = 0
    private var downTouchY = 0

    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
    /**
     * Scratch arrays reused on every pre-scroll dispatch; what the parent writes into them is
     * never read back.
     */
    private val consumedBuffer = IntArray(2) {0}
    private val offsetBuffer = IntArray(2) {0}

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Enabled here because the helper's startNestedScroll finds no parent while nested
        // scrolling is disabled.
        nestedScrollingHelper.isNestedScrollingEnabled = true
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(type)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    /**
     * Set from the curve-area bus event; while true, onInterceptTouchEvent declines every
     * ACTION_MOVE.
     */
    private var scrollLocked = false

    private val scrollLockObserver = Observer<Boolean> {
        scrollLocked = it
    }

    /**
     * Registration follows window attachment: it is added here and removed in
     * onDetachedFromWindow, so the lock only tracks events while attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusAnno.instance.createProxy(EventsDefineAsQuoteCurveAreaEvent::class.java).curveAreaEvent().observeForever(scrollLockObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusAnno.instance.createProxy(EventsDefineAsQuoteCurveAreaEvent::class.java).curveAreaEvent().removeObserver(scrollLockObserver)
    }

    /**
     * Action code of the last non-move event passed to super.onTouchEvent, used only in the
     * failure log; MOVE never sets it because that branch returns early.
     */
    private var lastEventType = ""
    /**
     * 分发touch事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The down point is captured before super dispatch, so it is set even when a child takes
        // the gesture; raw coordinates keep deltas independent of this view's scroll.
        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = ev.rawX.toInt()
                lastTouchY = ev.rawY.toInt()
                downTouchX = ev.rawX.toInt()
                downTouchY = ev.rawY.toInt()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    var zoneStatSwitch = false
    var zoneStatDragStatus = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_MOVE is declined, so DOWN and UP still reach ViewPager's own interception
        // logic.
        if (scrollLocked && ev.action == MotionEvent.ACTION_MOVE) return false
        if (zoneStatSwitch && ev.action == MotionEvent.ACTION_MOVE && isZoneStatDragging) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    private val isZoneStatDragging: Boolean
        get() {
            val status = zoneStatDragStatus
            // Statuses 1, 2 and 4 count as dragging; any other value, including the default 0,
            // lets ViewPager intercept.
            return status == 1 || status == 2 || status == 4
        }

    /**
     * 处理Touch事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                return handleMoveEvent(ev)
            }
            // A failure to stop the nested scroll is logged and passed to onDispatchError instead
            // of escaping; coordinates are then reset and the event still reaches super.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                runCatching {
                    stopNestedScroll(ViewCompat.TYPE_TOUCH)
                }.onFailure {
                    Logger.tag(TAG).e("${ev.action} dispatch failed! last event type is $lastEventType", it)
                    onDispatchError(it, ev)
                }
                lastTouchX = 0
                lastTouchY = 0
                downTouchX = 0
                downTouchY = 0
            }
        }
        lastEventType = ev.action.toString()
        return super.onTouchEvent(ev)
    }

    // Hook for handling a failed nested scroll stop; does nothing.
    private fun onDispatchError(error: Throwable, ev: MotionEvent) {

    }

    private fun handleMoveEvent(ev: MotionEvent): Boolean {
        // Requested on every move, so ancestors keep delivering this gesture here whichever branch
        // handles it.
        parent.requestDisallowInterceptTouchEvent(true)
        // Delta since the previous move, truncated to Int; e.g. last x 200 and now 212.6 gives dx
        // 12.
        val dx = (ev.rawX - lastTouchX).toInt()
        val dy = (ev.rawY - lastTouchY).toInt()
        lastTouchX = ev.rawX.toInt()
        lastTouchY = ev.rawY.toInt()
        // When expanded, the pager pages while it can scroll against the sign of dx; otherwise the
        // delta goes to the nested parent.
        if (isMoreExpanded) {
            // This checks against the finger: dragging right with dx 12 checks direction -12,
            // toward earlier pages; at the first page the drag goes to the parent instead.
            return if (canScrollHorizontally(-dx)) {
                super.onTouchEvent(ev)
            } else {
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL)
                dispatchNestedPreScroll(dx, dy, consumedBuffer, offsetBuffer)
                true
            }
        } else {
            // Direction comes from total travel since down, e.g. down at x 100 and now at 130
            // gives 30 > 0, so each move of a net-rightward drag, even a step back left, goes to
            // the parent; zero or leftward travel pages normally.
            return if (lastTouchX - downTouchX > 0) {
                startNestedScroll(ViewCompat.SCROLL_AXIS_HORIZONTAL)
                dispatchNestedPreScroll(dx, dy, consumedBuffer, offsetBuffer)
                true
            } else {
                super.onTouchEvent(ev)
            }
        }
    }

    /**
     * The current page is measured with an unspecified height to learn its natural height, and the
     * pager gets an EXACTLY spec of the resolved value; with no page found the incoming spec is
     * used as is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = heightMeasureSpec
        getCurrentPageView()?.let { view ->
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = MeasureSpec.makeMeasureSpec(resolveChildHeight(heightMeasureSpec, view), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, height)
    }

    /**
     * Finds the child whose view id equals the current item index, so a page is only found if its
     * id is set that way.
     */
    private fun getCurrentPageView(): View? {
        return findViewById(currentItem)
    }

    /**
     * With a page 320 tall: AT_MOST 500 gives 320, EXACTLY 500 gives 500, UNSPECIFIED gives 320.
     */
    private fun resolveChildHeight(heightMeasureSpec: Int, view: View): Int {
        var result = 0
        val sizeSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val sizeSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        when (sizeSpecMode) {
            MeasureSpec.EXACTLY -> result += sizeSpecSize
            MeasureSpec.AT_MOST -> result += min(sizeSpecSize, view.measuredHeight)
            MeasureSpec.UNSPECIFIED -> result += view.measuredHeight
        }
        return result
    }
}
