/*
 * Turns taps on this full-screen FrameLayout into an outside-touch callback. Every touch event
 * goes through a GestureDetector, and onDown returns true so that the detector keeps following the
 * gesture and can report onSingleTapUp. On a single tap, unless clickEveryWhereDismiss is set, a
 * tap inside any child's hit rectangle is ignored. Any other tap notifies the listener, if one is
 * set.
 */
package com.evtanix.hq.uicomponent.widget.dialog.fullscreen

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

open class TouchOutSideDismissFrameLayout : FrameLayout {
    private var gestureDetector: GestureDetector?=null
    internal var onTouchOutsideListener: OnTouchOutsideListener?=null

    /**
     * When true, the child check is skipped, so any tap that reaches this layout fires the
     * listener, even one over a child.
     */
    var clickEveryWhereDismiss:Boolean = false

    constructor(context: Context) : super(context) {
        commonInit(context)
    }


    private fun commonInit(context: Context) {
        gestureDetector = GestureDetector(context,object :GestureDetector.SimpleOnGestureListener(){
            override fun onDown(e: MotionEvent): Boolean {
                // 这里一定要返回true才能执行到onSingleTapUp
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!clickEveryWhereDismiss) {
                    val hitRect = Rect()
                    this@TouchOutSideDismissFrameLayout.getHitRect(hitRect)
                    // Children are checked from last to first, so the top of the drawing order
                    // comes first. Child hit rects are in this layout's coordinates, the same
                    // space as the event's x and y.
                    for (i in this@TouchOutSideDismissFrameLayout.childCount - 1 downTo 0) {
                        val child: View = this@TouchOutSideDismissFrameLayout.getChildAt(i)
                        val childHitRect = Rect()
                        child.getHitRect(childHitRect)
                        if (childHitRect.contains(e.x.toInt(), e.y.toInt())) {
                            // 点击在子控件中不响应Outsides事件动作
                            return false
                        }
                    }
                }
                if (onTouchOutsideListener != null) {
                    onTouchOutsideListener!!.onTouchOutside()
                }
                return true
            }
        })

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Non-null because the only constructor runs commonInit. Returning the detector's result
        // means the layout takes the whole gesture from onDown on.
        return gestureDetector!!.onTouchEvent(event)
    }

    fun setOnTouchOutsideListener(onTouchOutsideListener: OnTouchOutsideListener) {
        this.onTouchOutsideListener = onTouchOutsideListener
    }

    interface OnTouchOutsideListener {
        fun onTouchOutside()
    }

}
