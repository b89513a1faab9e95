/*
 * Shows the pressed state of a LinearLayout only after a touch has been held still for a short
 * delay, so taps shorter than that and scroll gestures don't show the pressed state.
 */
package com.obdatro.business.fund.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class PressableLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mHandler = Handler()

    private var startX = 0f
    private var startY = 0f

    /**
     * Children still get the event first through super, and its result is returned unchanged. This
     * override only schedules or cancels the delayed press.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val returnValue = super.dispatchTouchEvent(ev)
        val action = ev?.action
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev!!.x
            startY = ev.y
            // Pressed turns on 50 ms after the down event, unless a move, up or cancel removes the
            // pending runnable first.
            mHandler.postDelayed(mRunnable, 50)
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Any move, however small, drops the pressed state.
            mHandler.removeCallbacks(mRunnable)
            isPressed = false
        } else {
            mHandler.removeCallbacks(mRunnable)
            isPressed = false
        }
        return returnValue
    }

    /**
     * Removing the runnable here keeps it from marking the view pressed after it is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isPressed = false
        mHandler?.removeCallbacks(mRunnable)
    }

    private val mRunnable = Runnable {
        isPressed = true
    }

}
