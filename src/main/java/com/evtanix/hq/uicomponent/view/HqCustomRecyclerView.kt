/*
 * Keeps a touch gesture in this list by asking the parent not to intercept on ACTION_DOWN. During
 * a move it hands the gesture back to the parent when the motion is more vertical than horizontal,
 * or when the list has too few items.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.evtanix.lib.hxui.widget.HXUIRecyclerView

import kotlin.math.abs

class HqCustomRecyclerView(context: Context, attrs: AttributeSet?) : HXUIRecyclerView(context, attrs) {
    /**
     * Item count at or below which moves are released to the parent. The default of -1 never
     * matches, since counts are not negative.
     */
    var mItemCountNotBlock = -1
    private var lastX = 0
    private var lastY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the down point, because lastX and lastY are not updated
                // on move. For example, dx 5 and dy 20 release the gesture.
                val deltaX = x - lastX
                val deltaY = y - lastY
                val rvItemCount = if (adapter == null) 0 else adapter!!.itemCount
                if (abs(deltaX) < abs(deltaY) || rvItemCount <= mItemCountNotBlock) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}
