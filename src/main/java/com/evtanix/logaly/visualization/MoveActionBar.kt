/*
 * A layout that consumes every touch and reports finger movement as per-event deltas rather than
 * totals: each move sends the previous raw position minus the current one, then stores the current
 * position as the new base.
 */
package com.evtanix.logaly.visualization

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * desc:可拖动的actionbar，移动时回调每次移动的偏移量
 */
class MoveActionBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    //回调监听
    var onMoveActionListener: OnMoveActionListener? = null

    private var mScreenTouchX = 0f
    private var mScreenTouchY = 0f
    private var mIsMoveAccept = false
    private var mMoveX = 0f
    private var mMoveY = 0f

    private var mScreenTouchDownX = 0f
    private var mScreenTouchDownY = 0f

    private fun onDispatchTouchEvent(ev: MotionEvent): Boolean {
        if (visibility == View.GONE) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mIsMoveAccept = false
                mScreenTouchX = ev.rawX
                mScreenTouchY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                mIsMoveAccept = true
                // Down at rawX 300 then a move to 310 gives moveX -10; a further move to 315 gives
                // -5.
                mMoveX = mScreenTouchX - ev.rawX
                mMoveY = mScreenTouchY - ev.rawY
                mScreenTouchX = ev.rawX
                mScreenTouchY = ev.rawY
                onMoveActionListener?.onMove(mMoveX, mMoveY)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mMoveX = 0f
                mMoveY = 0f
            }
        }
        // Returning true for every event, including the down seen by onInterceptTouchEvent, means
        // child views of the bar receive no touches while it is visible.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let { onDispatchTouchEvent(it) } ?: false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let { onDispatchTouchEvent(it) } ?: false
    }


    /**
     * 当MoveActionBar移动时，返回每次移动的偏移量
     * @param moveX 相对光标移动x轴偏移量（右移为负）
     * @param moveY 相对光标移动y轴偏移量（下移为负）
     */
    interface OnMoveActionListener {
        fun onMove(moveX: Float, moveY: Float)
    }
}
