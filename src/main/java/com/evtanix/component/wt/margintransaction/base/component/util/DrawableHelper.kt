/*
 * Detects taps on a TextView's compound drawables. It installs a touch listener that checks each
 * drawable's hit box on finger release, in the order left, top, right, bottom. The first box that
 * holds the touch point gets reported with its side constant, and that event is consumed. Each box
 * is sized from the drawable's intrinsic size, placed by compoundDrawablePadding, centred on the
 * view's other axis, and widened on each side by the lazyX and lazyY tolerances.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * drawable 点击
 */
object DrawableHelper {

    /**
     * These values index compoundDrawables, whose array order is left, top, right, bottom.
     */
    const val LEFT:Int = 0
    const val TOP:Int = 1
    const val RIGHT:Int = 2
    const val BOTTOM:Int = 3

    interface OnDrawableClickListener {
        /**
         * @param drawable 被点击的 drawable
         * @param which 0,1,2,3
         */
        fun onDrawableClick(view: View, drawable: Drawable, which: Int)
    }


    fun setDrawableClickListener(
        textView: TextView,
        lazyX: Int = 0, // x方向的点击容差
        lazyY: Int = 0,// y方向的点击容差
        onDrawableClickListener: OnDrawableClickListener
    ) {
        // This replaces any touch listener the view already had.
        textView.setOnTouchListener { view, event ->
            return@setOnTouchListener handleDrawableTouch(textView, lazyX, lazyY, onDrawableClickListener, view, event)
        }
    }

    private fun handleDrawableTouch(
        textView: TextView,
        lazyX: Int,
        lazyY: Int,
        onDrawableClickListener: OnDrawableClickListener,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Only ACTION_UP is checked; every other action returns false, so the view's own touch
        // handling still gets it.
        if (event.action == MotionEvent.ACTION_UP) {
            // These centres use integer division, so odd sizes round down, e.g. a height of 45
            // gives 22.
            val widthCenter = textView.width / 2
            val heightCenter = textView.height / 2

            val drawableLeft = textView.compoundDrawables[LEFT]
            if (drawableLeft != null) {
                // Example: with padding 8, width 24 and lazyX 4, x must lie in 4..36. With view
                // height 100, intrinsic height 20 and lazyY 0, y must lie in 40..60. x is measured
                // from the view's left edge plus compoundDrawablePadding.
                val intrinsicWidth = drawableLeft.intrinsicWidth
                val intrinsicHeight = drawableLeft.intrinsicHeight
                // 检查是否点击在 drawableLeft 上
                if (event.x >= textView.compoundDrawablePadding - lazyX && event.x <= textView.compoundDrawablePadding + intrinsicWidth + lazyX &&
                    event.y >= heightCenter - intrinsicHeight / 2 - lazyY && event.y <= heightCenter + intrinsicHeight / 2 + lazyY) {
                    // 点击事件发生在 drawableLeft 区域，执行相应逻辑
                    onDrawableClickListener.onDrawableClick(view, drawableLeft, LEFT)
                    // Returning true consumes the release, so the view's own click handling does
                    // not run for this tap.
                    return true
                }
            }

            val drawableTop = textView.compoundDrawables[TOP]
            // The top box is centred horizontally and starts compoundDrawablePadding below the top
            // edge.
            if (drawableTop != null) {
                val intrinsicWidth = drawableTop.intrinsicWidth
                val intrinsicHeight = drawableTop.intrinsicHeight
                // 检查是否点击在 drawableTop 上
                if (event.x >= widthCenter - intrinsicWidth / 2 - lazyX && event.x <= widthCenter + intrinsicWidth / 2 + lazyX &&
                    event.y >= textView.compoundDrawablePadding - lazyY && event.y <= textView.compoundDrawablePadding + intrinsicHeight + lazyY) {
                    // 点击事件发生在 drawableTop 区域，执行相应逻辑
                    onDrawableClickListener.onDrawableClick(view, drawableTop, TOP)
                    return true
                }
            }

            val drawableRight = textView.compoundDrawables[RIGHT]
            // The right box ends compoundDrawablePadding short of the view's width; e.g. width
            // 200, padding 8 and icon 24 give x in 168..192 before tolerance.
            if (drawableRight != null) {
                val intrinsicWidth = drawableRight.intrinsicWidth
                val intrinsicHeight = drawableRight.intrinsicHeight
                // 检查是否点击在 drawableRight 上
                if (event.x >= textView.width - textView.compoundDrawablePadding - intrinsicWidth - lazyX &&
                    event.x <= textView.width - textView.compoundDrawablePadding + lazyX &&
                    event.y >= heightCenter - intrinsicHeight / 2 - lazyY && event.y <= heightCenter + intrinsicHeight / 2 + lazyY) {
                    // 点击事件发生在 drawableRight 区域，执行相应逻辑
                    onDrawableClickListener.onDrawableClick(view, drawableRight, RIGHT)
                    return true
                }
            }

            val drawableBottom = textView.compoundDrawables[BOTTOM]
            // The box is measured from the view's height minus compoundDrawablePadding.
            if (drawableBottom != null) {
                val intrinsicWidth = drawableBottom.intrinsicWidth
                val intrinsicHeight = drawableBottom.intrinsicHeight
                // 检查是否点击在 drawableBottom 上
                if (event.x >= widthCenter - intrinsicWidth / 2 - lazyX && event.x <= widthCenter + intrinsicWidth / 2 + lazyX &&
                    event.y >= textView.height - textView.compoundDrawablePadding - intrinsicHeight - lazyY &&
                    event.y <= textView.height - textView.compoundDrawablePadding + lazyY) {
                    // 点击事件发生在 drawableBottom 区域，执行相应逻辑
                    onDrawableClickListener.onDrawableClick(view, drawableBottom, BOTTOM)
                    return true
                }
            }
        }
        // This is also reached when no drawable is set or when a release falls outside every box.
        return false
    }

}
