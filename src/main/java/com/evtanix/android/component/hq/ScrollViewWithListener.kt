/*
 * A NestedScrollView that forwards scroll and over-scroll events to optional listeners and also
 * detects when a scroll stops. When a touch ends, it records scrollY and checks it again 100 ms
 * later. If the value has not changed, onScrollStop fires; otherwise it records the new value and
 * checks again. Stop detection only runs while `listener` is set.
 */
package com.evtanix.android.component.hq

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * Describe: 可监听滚动事件的ScrollView
 */
open class ScrollViewWithListener @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /** 滚动回调 */
    var listener: ScrollListener? = null
    /** 滚动到顶部和底部时的回调 */
    var mOverScrollerListener: OnOverScrolledListener? = null

    var onScrollStopListener: OnScrollStopListener? = null
    private var lastScrollY: Int = 0

    /**
     * For example, a finger lifts at scrollY 400 and the view is at 520 after 100 ms, so the check
     * repeats; once scrollY is still 520 on the next check, onScrollStop fires.
     */
    private val scrollStopTask = Runnable {
        if (scrollY == lastScrollY) {
            onScrollStopListener?.onScrollStop()
        } else {
            startScrollStopTask()
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        mOverScrollerListener?.onOverScroll(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolled(l, t, oldl, oldt)
    }

    /**
     * Only ACTION_UP and ACTION_CANCEL start the check, so a fling that continues after the finger
     * lifts is still tracked until it settles.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 手指抬起或触摸结束后启动滚动停止监测
        if (listener != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)) {
            startScrollStopTask()
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 监测scrollY的变化，若不发生变化则表示滑动停止
     */
    fun startScrollStopTask() {
        // This is gated on the scroll listener, not on onScrollStopListener, so setting only the
        // stop listener never starts the check.
        if (listener != null) {
            lastScrollY = scrollY
            // The runnable compares the current scrollY against lastScrollY after this 100 ms
            // delay.
            postDelayed(scrollStopTask, 100)
        }
    }

    interface ScrollListener {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    interface OnOverScrolledListener {
        fun onOverScroll(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    interface OnScrollStopListener {
        fun onScrollStop()
    }
}
