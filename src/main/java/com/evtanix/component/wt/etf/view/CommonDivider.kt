/*
 * RecyclerView item decoration that reserves a gap after each item and paints a solid-color line
 * into it. getItemOffsets reserves dividerSize pixels at the bottom of each item for VERTICAL
 * lists, or at the right for HORIZONTAL lists. onDraw then paints the line into that same gap by
 * measuring each child's decorated bounds, so the two must agree on orientation and size. The
 * builder-style setters return the decoration for chaining and do not trigger a relayout
 * themselves.
 */
package com.evtanix.component.wt.etf.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 通用分割线
 */
class CommonDivider : RecyclerView.ItemDecoration {
    /**
     * These describe the list direction, not the line: VERTICAL lists get horizontal lines below
     * items, and HORIZONTAL lists get vertical lines to the right of items.
     */
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    private var divider: Drawable
    /**
     * Thickness in pixels of both the reserved gap and the drawn line; the constructors raise
     * values of zero or less to 1.
     */
    private var dividerSize = 0
    private var orientation = VERTICAL

    /**
     * 两侧 padding
     */
    private var padding = 0

    /**
     * 最后一条时是否加分割线
     */
    private var needLast = true

    /**
     * 默认跳过0个条目
     */
    private var skipCount = 0

    /**
     * 传入 dividerHeight 会使用垂直的分割线，高度为 dividerHeight。
     * 不传入 orientation 默认为垂直 decoration
     */
    constructor(dividerHeight: Int, colorResId: Int) {
        // A height of 0 or -3 becomes 1, so the reserved gap is never empty.
        dividerSize = if (dividerHeight > 0) dividerHeight else 1
        // The int is passed straight to ColorDrawable as a color value, so callers supply a
        // resolved color rather than a resource id.
        divider = ColorDrawable(colorResId)
    }

    /**
     * 传入 dividerHeight 会使用 dividerHeight 和 orientation 决定分割线方向。
     */
    constructor(orientation: Int, dividerHeight: Int, colorResId: Int) {
        dividerSize = if (dividerHeight > 0) dividerHeight else 1
        this.orientation = orientation
        divider = ColorDrawable(colorResId)
    }

    /**
     * 传入 dividerHeight 会使用 dividerHeight 和 orientation 决定分割线方向。
     * 同时增加了 padding 参数，分割线两端距离屏幕 padding 像素。
     */
    constructor(orientation: Int, dividerHeight: Int, colorResId: Int, padding: Int) {
        dividerSize = if (dividerHeight > 0) dividerHeight else 1
        this.orientation = orientation
        this.padding = padding
        divider = ColorDrawable(colorResId)
    }

    /**
     * 颜色值
     */
    fun setDividerColor(colorResId: Int): CommonDivider {
        divider = ColorDrawable(colorResId)
        return this
    }

    /**
     * 末尾是否包含分割线
     */
    fun setNeedLast(needLast: Boolean): CommonDivider {
        this.needLast = needLast
        return this
    }

    /**
     * 前 number 个条目不使用分割线
     */
    fun setSkipCount(number: Int): CommonDivider {
        skipCount = number
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // Positions below skipCount return without setting any offset, so they get no gap. A view
        // whose adapter position is NO_POSITION (-1) also lands here. Example: skipCount 2 leaves
        // positions 0 and 1 flush.
        if (childAdapterPosition < skipCount) {
            return
        }

        if (needLast.not()) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // The adapter must be attached, since !! throws otherwise. With 5 items, position 4
            // gets an all-zero offset.
            if (childAdapterPosition == parent.adapter!!.itemCount - 1) {
                outRect.set(0, 0, 0, 0)
                return
            }
        }

        if (orientation == VERTICAL) {
            // This is Rect.set through Kotlin's indexed-assignment operator, so it calls set(0, 0,
            // 0, dividerSize) and reserves a bottom gap.
            outRect[0, 0, 0] = dividerSize
        } else {
            // Calls set(0, 0, dividerSize, 0), which reserves a right-hand gap.
            outRect[0, 0, dividerSize] = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager there are no laid-out children to measure.
        if (parent.layoutManager == null) {
            return
        }
        // VERTICAL lists need horizontal lines, hence the crossed method names.
        if (orientation == VERTICAL) {
            drawHorizontal(canvas, parent)
        } else {
            drawVertical(canvas, parent)
        }
    }

    /**
     * Reused scratch rect that getDecoratedBoundsWithMargins fills for each child, avoiding an
     * allocation per child per frame.
     */
    private val bounds: Rect = Rect()

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        // The save/restore pair keeps the clip below inside this method, so later drawing on the
        // canvas is not clipped.
        canvas.save()
        var left: Int
        var right: Int
        // With clipToPadding the line spans the padded content width and drawing is clipped to it;
        // otherwise the line spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        // Example: width 1080, side paddings of 20 and padding 16 give a line from 36 to 1044.
        left += padding
        right -= padding
        // Without needLast, the last adapter item gets no line, matching getItemOffsets.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (needLast.not() && parent.getChildAdapterPosition(child) == parent.adapter!!.itemCount - 1) {
                continue
            }
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Decorated bounds include the bottom gap from getItemOffsets, so the line fills that
            // gap. Adding translationY keeps the line attached to items that are animating.
            val bottom: Int = bounds.bottom + ViewCompat.getTranslationY(child).roundToInt()
            val top: Int = bottom - dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Mirrors drawHorizontal for HORIZONTAL lists, measuring each child's right edge instead of
     * its bottom.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // Subtracting dividerSize from the right edge puts the line in the gap reserved at the
            // right, shifted by translationX.
            val right = bounds.right + ViewCompat.getTranslationX(child).roundToInt()
            val left = right - dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

}
