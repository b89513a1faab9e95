/*
 * Detects taps on a TextView's compound drawables with a touch listener. When the finger lifts, it
 * tests the touch point against an estimated box for each drawable in the order left, top, right,
 * bottom. Each box is placed from the view size, the drawable's intrinsic size and
 * compoundDrawablePadding, then widened by lazyX and lazyY on each side. The first hit goes to the
 * listener with its index constant and consumes the event.
 */
package com.evtanix.component.wt.transaction.base.component.util

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

object DrawableHelper {

    /**
     * These indices follow the order of TextView.compoundDrawables: left, top, right, bottom.
     */
    const val DRAWABLE_LEFT = 0

    /** 上间图片索引值.  */
    const val DRAWABLE_TOP = 1

    /** 右边图片索引值.  */
    const val DRAWABLE_RIGHT = 2

    /** 下方图片索引值.  */
    const val DRAWABLE_BOTTOM = 3

    /**
     * 监听TextView携带图片的点击事件.
     *
     * @param textView               监听的TextView
     * @param onDrawableClickListener TextView图片点击事件监听器
     */
    fun setDrawableClickListener(
        textView: TextView,
        lazyX: Int = 0,
        lazyY: Int = 0,
        onDrawableClickListener: OnDrawableClickListener
    ) {
        // 监听文本框touch事件(点击和抬起会分别被调用,所以要判断event.getAction()).
        textView.setOnTouchListener { view, event ->
            handleDrawableTouch(textView, lazyX, lazyY, onDrawableClickListener, view, event)
        }
    }

    /**
     * Returns true only for an ACTION_UP inside a drawable's box. Returning false for down and
     * move events passes them on to the view's own onTouchEvent.
     */
    private fun handleDrawableTouch(
        textView: TextView,
        lazyX: Int,
        lazyY: Int,
        onDrawableClickListener: OnDrawableClickListener,
        view: View?,
        event: MotionEvent
    ): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) { // 判断是否抬起事件.
            val width: Int = textView.width // TextView宽度.
            val height: Int = textView.height // TextView高度.
            // Integer halves, so odd sizes round down; a height of 45 gives centerH 22.
            val centerW: Int = width / 2 // TextView中心点宽度.
            val centerH: Int = height / 2 // TextView中心点高度.
            val drawableLeft = textView.compoundDrawables[DRAWABLE_LEFT] // 获取设置或颜色左的图片集.
            if (drawableLeft != null) {
                val rectW: Int = drawableLeft.intrinsicWidth // 图片集的宽.
                val rectH: Int = drawableLeft.intrinsicHeight // 图片集的高.
                // Left box: x runs from the left edge offset by compoundDrawablePadding alone, and
                // y is centered. With padding 8, rectW 24, lazyX 10, height 48, rectH 24 and lazyY
                // 0, this gives x in [-2, 42] and y in [12, 36].
                if (event.x >= textView.compoundDrawablePadding - lazyX && event.x <= textView.compoundDrawablePadding + rectW + lazyX
                    && event.y >= centerH - rectH / 2 - lazyY && event.y <= centerH + rectH / 2 + lazyY
                ) { // 触点落在图片集的区域范围中.
                    // 左图片点击事件回调.
                    onDrawableClickListener.onDrawableClick(
                        view!!, drawableLeft,
                        DRAWABLE_LEFT
                    )
                    // Returning at the first hit means a tap where boxes overlap goes to the side
                    // checked earlier, so left wins over top, right and bottom.
                    return true
                }
            }
            val drawableTop = textView.compoundDrawables[DRAWABLE_TOP] // 获取设置或颜色在上部的的图片集.
            if (drawableTop != null) {
                val rectW: Int = drawableTop.intrinsicWidth
                val rectH: Int = drawableTop.intrinsicHeight
                // Top box is centered horizontally and starts compoundDrawablePadding below the
                // top edge.
                if (event.x >= centerW - rectW / 2 - lazyX && event.x <= centerW + rectW / 2 + lazyX &&
                    event.y >= textView.compoundDrawablePadding - lazyY &&
                    event.y <= textView.compoundDrawablePadding + rectH + lazyY
                ) {
                    onDrawableClickListener.onDrawableClick(
                        view!!, drawableTop,
                        DRAWABLE_TOP
                    )
                    return true
                }
            }
            val drawableRight: Drawable? = textView.compoundDrawables[DRAWABLE_RIGHT] // 获取设置或颜色右的图片集.
            if (drawableRight != null) {
                val rectW: Int = drawableRight.intrinsicWidth
                val rectH: Int = drawableRight.intrinsicHeight
                // Right box mirrors the left one from the right edge; width 300, padding 8, rectW
                // 24 and lazyX 0 give x in [268, 292].
                if (event.x >= textView.width - textView.compoundDrawablePadding - rectW - lazyX
                    && event.x <= textView.width - textView.compoundDrawablePadding + lazyX && event.y >= centerH - rectH / 2 - lazyY && event.y <= centerH + rectH / 2 + lazyY
                ) {
                    onDrawableClickListener.onDrawableClick(
                        view!!, drawableRight,
                        DRAWABLE_RIGHT
                    )
                    return true
                }
            }
            val drawableBottom: Drawable? =
                textView.compoundDrawables[DRAWABLE_BOTTOM] // 获取设置或颜色左、上、右、下(按先后顺序排序)的图片集.
            if (drawableBottom != null) {
                val rectW: Int = drawableBottom.intrinsicWidth
                val rectH: Int = drawableBottom.intrinsicHeight
                // Bottom box mirrors the top one from the bottom edge.
                if (event.x >= centerW - rectW / 2 - lazyX && event.x <= centerW + rectW / 2 + lazyX
                    && event.y >= textView.height - textView.compoundDrawablePadding - rectH - lazyY && event.y <= textView.height - textView.compoundDrawablePadding + lazyY
                ) {
                    onDrawableClickListener.onDrawableClick(
                        view!!, drawableBottom,
                        DRAWABLE_BOTTOM
                    )
                    return true
                }
            }
        }
        // Reached for every event other than an up, and for an up that misses all four boxes.
        return false
    }

    // TextView携带图片的点击事件监听器.
    interface OnDrawableClickListener {
        // 图片点击回调.
        fun onDrawableClick(view: View, drawable: Drawable, which: Int)
    }

}
