/*
 * Passes raw scroll changes to one listener and tells stop listeners when a scroll comes to rest.
 * Lifting or cancelling a touch saves scrollY and posts a check for 100 ms later. Each check
 * either fires all stop listeners, if the position is unchanged, or saves the new position and
 * posts another check. Nothing is detected unless onScrollChangeListener is non-null.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.evtanix.lib.hxui.widget.basic.HXUIScrollView

import java.util.ArrayList

class HXUICustomObservableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HXUIScrollView(context, attrs) {

    /**
     * 监听器列表
     */
    var onScrollStopListenerList: ArrayList<OnScrollStopListener>? = null

    /**
     * 滚动变化监听器
     */
    var onScrollChangeListener: OnScrollChangeListener? = null

    /**
     * The position saved by the latest stopScrollTask call, which scrollerRunnable compares
     * against.
     */
    var initialScrollY: Int = 0

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangeListener?.onScrollChange(l, t, oldl, oldt)
    }

    /**
     * 滚动任务
     */
    private val scrollerRunnable: Runnable = Runnable {
        if (scrollY == initialScrollY) {
            if (!onScrollStopListenerList.isNullOrEmpty()) {
                onScrollStopListenerList?.forEach {
                    it.onScrollStop()
                }
            }
        } else {
            // The position changed during the wait, so the fling is still running: save it and
            // check again.
            stopScrollTask()
        }
    }

    interface OnScrollStopListener {
        fun onScrollStop()
    }

    interface OnScrollChangeListener {
        fun onScrollChange(l: Int, t: Int, oldL: Int, oldT: Int)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Only the end of a touch starts polling. Moves during a drag do not.
        if (onScrollChangeListener != null && ev != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)) {
            stopScrollTask()
        }
        return super.onTouchEvent(ev)
    }

    private fun stopScrollTask() {
        if (onScrollChangeListener == null) {
            return
        }
        initialScrollY = scrollY
        postDelayed(scrollerRunnable, 100)
    }

    fun addOnScrollChangedListener(onScrollStopListener: OnScrollStopListener) {
        if (onScrollStopListenerList == null) {
            onScrollStopListenerList = ArrayList()
        }
        // The list is created lazily, and duplicates by equals are ignored.
        if (onScrollStopListenerList == null || !onScrollStopListenerList!!.contains(onScrollStopListener)) {
            onScrollStopListenerList?.add(onScrollStopListener)
        }
    }
}
