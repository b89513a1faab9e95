/*
 * Forwards every scroll change to one listener and detects when scrolling has stopped after the
 * finger lifts. On ACTION_UP or ACTION_CANCEL it records scrollY and checks again 100 ms later. If
 * the position has moved, it records the new value and checks again, so a fling is polled until it
 * stays still for 100 ms. Then every stop listener is called. Stop detection runs only while
 * onScrollChangeListener is set.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView

import java.util.ArrayList

class HXUICustomObservableNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HXUINestedScrollView(context, attrs) {

    /**
     * The scrollY recorded when the latest check was posted. The runnable compares the current
     * position against it.
     */
    var initialScrollY: Int = 0

    /**
     * 监听器列表
     */
    var onScrollStopListenerList: ArrayList<OnScrollStopListener>? = null

    /**
     * 滚动变化监听器
     */
    var onScrollChangeListener: OnScrollChangeListener? = null

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangeListener?.onScrollChange(l, t, oldl, oldt)
    }

    /**
     * 滚动任务
     */
    private val scrollerRunnable = Runnable {
        if (scrollY == initialScrollY) {
            if (!onScrollStopListenerList.isNullOrEmpty()) {
                onScrollStopListenerList?.forEach {
                    it.onScrollStop()
                }
            }
        } else {
            // Still moving: record the new position and poll again in 100 ms.
            stopScrollTask()
        }
    }

    interface OnScrollStopListener {
        fun onScrollStop()
    }

    interface OnScrollChangeListener {
        fun onScrollChange(l: Int, t: Int, oldL: Int, oldT: Int)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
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
        // A listener already in the list (by equals) is not added twice. The list is created on
        // the first add.
        if (onScrollStopListenerList == null || !onScrollStopListenerList!!.contains(onScrollStopListener)) {
            onScrollStopListenerList?.add(onScrollStopListener)
        }
    }
}
