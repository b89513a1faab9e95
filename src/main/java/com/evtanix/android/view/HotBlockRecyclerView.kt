/*
 * Lets a horizontal list keep its touches inside a parent that could take them. On ACTION_DOWN it
 * asks the parent not to intercept. A later move that has gone further vertically than
 * horizontally withdraws that request, letting the parent claim vertical gestures.
 */
package com.evtanix.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HotBlockRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var lastTouchX = 0
    private var lastTouchY = 0
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = x
                // Stored only on ACTION_DOWN, so each move is compared with the first touch point,
                // not with the previous move.
                lastTouchY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastTouchX
                val deltaY = y - lastTouchY
                // 如果纵向移动大于横向移动，则允许父 View 拦截事件
                if (abs(deltaX) < abs(deltaY)) {
                    // 清除父 View 的拦截请求标志，允许父 View 拦截事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Every event still goes through RecyclerView's own handling, and its result is returned.
        return super.dispatchTouchEvent(ev)
    }
}
