/*
 * Lets a linear layout keep horizontal drags while handing mostly vertical drags back to its
 * parent. On each down event it blocks parent interception and records the touch point, then
 * re-allows interception on a move whose vertical travel exceeds horizontal travel.
 */
package com.evtanix.hq.uicomponent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

class HqOnlyHorizontalSlide : HXUILinearLayout {
    /**
     * Touch point of the last ACTION_DOWN; moves never update it, so each delta is measured from
     * where the finger first went down.
     */
    private var lastX = 0
    private var lastY = 0


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x: Int = ev.x.toInt()
        val y: Int = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指按下时，告诉父容器不要拦截事件
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                // Example: down at (100,100), move to (110,130) gives |10| < |30|, so the parent
                // may intercept; equal deltas keep interception blocked.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {

                    // 当手指上下滑动时，为了让父容器去截获事件，要告诉父容器可以拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // 不管什么情况都要调用父类的方法，否则滑动事件就没法正常传递了
        return super.dispatchTouchEvent(ev)
    }
}
