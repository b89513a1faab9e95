/*
 * Draws solid-colour separators between RecyclerView items in a linear layout. getItemOffsets
 * reserves dividerSize pixels after each item, and onDraw paints into that space. In vertical
 * orientation the space is below each item and drawHorizontal fills it with a line inset by
 * paddingStart on both sides. In any other orientation the space is on the right and drawVertical
 * paints a strip there. The setters only store their flags and do not request a new layout.
 */
package com.evtanix.android.component.hq.selfstock.ui.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import kotlin.math.roundToInt

class CommonDivider : ItemDecoration {

    private var includeLast: Boolean = true
    private var includeFirst: Boolean = true
    private var startPosition : Int = 0
    /**
     * Threshold the constructors test dividerHeight against. They read it while it still holds 0,
     * so a height of 0 or less becomes 1 and a height of 3 stays 3.
     */
    var minDividerSize: Int = 0
    var dividerSize = 0
    private val spanCount: Int = 1
    var paddingStart = 0
    /**
     * Every constructor sets this, and setDividerColor replaces it with a new ColorDrawable built
     * from its argument.
     */
    lateinit var mDivider: Drawable
    /**
     * LinearLayoutManager.VERTICAL selects bottom offsets and horizontal lines; any other value
     * selects right offsets and vertical strips.
     */
    var orientation: Int = LinearLayoutManager.VERTICAL
    /**
     * Scratch rectangle reused for each child's decorated bounds while drawing.
     */
    private val bounds = Rect()

    fun setStartPosition(number: Int) {
        startPosition = number
    }

    fun setIncludeLast(needLast: Boolean) {
        this.includeLast = needLast
    }

    fun setIncludeFirst(needFirst: Boolean) {
        this.includeFirst = needFirst
    }

    fun setDividerColor(colorResId: Int) {
        this.mDivider = ColorDrawable(colorResId)
    }

    constructor(dividerHeight: Int, @ColorInt colorInt: Int) {
        dividerSize = if (dividerHeight <= minDividerSize) 1 else dividerHeight
        this.mDivider = ColorDrawable(colorInt)
    }

    constructor(
        orientation: Int,
        dividerHeight: Int,
        @ColorInt colorInt: Int
    ) {
        this.dividerSize = if (dividerHeight <= minDividerSize) 1 else dividerHeight
        this.orientation = orientation
        this.mDivider = ColorDrawable(colorInt)
    }

    constructor(
        orientation: Int,
        dividerHeight: Int,
        @ColorInt colorInt: Int,
        padding: Int
    ) {
        this.dividerSize = if (dividerHeight <= minDividerSize) 1 else dividerHeight
        this.orientation = orientation
        this.paddingStart = padding
        this.mDivider = ColorDrawable(colorInt)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State
    ) {
        val adapter = parent.adapter
        if (adapter == null) {
            return
        } else {
            // Children before startPosition leave outRect as passed in, so they get no divider
            // space. A child already detached from the adapter reports -1 and also stops here
            // while startPosition is 0 or more.
            if (parent.getChildAdapterPosition(view) < startPosition) {
                return
            }
            // The last-item check runs first, so in a one-item list with either flag false the
            // item gets zero insets.
            if (!includeLast && parent.getChildAdapterPosition(view) == (adapter.itemCount - 1)) {
                outRect.set(0, 0, 0, 0)
                return
            } else if (!includeFirst && parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, 0, 0)
                return
            }
            // Only the trailing edge is inset. With dividerSize 2 in a vertical list, each item's
            // bottom grows by 2 and nothing is added above the first item.
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, this.dividerSize)
            } else {
                outRect.set(0, 0, this.dividerSize, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
        if (parent.layoutManager != null) {
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent)
            } else {
                drawVertical(c, parent)
            }
        }
    }

    /**
     * Paints a strip at each visible child's right edge across the parent's height, or across the
     * padded area when clipToPadding is set. For example, decorated right 300 with no translation
     * and dividerSize 2 gives x from 298 to 300, which is the space getItemOffsets added.
     */
    fun drawVertical(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager ?: return

        c.save()

        val top: Int
        val bottom: Int

        // Clipping keeps strips out of the padding, and the save and restore around it keep the
        // clip from reaching later drawing.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        if(childCount > 0){
            for (i in 0 until childCount) {
                // These skip the first and last adapter items, matching the space getItemOffsets
                // left out.
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (!includeFirst && position == 0 ) continue
                if (!includeLast && position == (parent.adapter?.itemCount ?: 0) - 1 ) continue
                layoutManager.getDecoratedBoundsWithMargins(child, bounds)
                val mRight = bounds.right + ViewCompat.getTranslationX(child).roundToInt()
                val mLeft = mRight - dividerSize

                mDivider.setBounds(mLeft, top, mRight, bottom)
                mDivider.draw(c)

            }
        }
        c.restore()
    }

    /**
     * Paints a line along the bottom of each visible child inside the space its bottom offset
     * reserved. For example, decorated bottom 200, translationY 0 and dividerSize 2 give y from
     * 198 to 200, and width 1080 with no padding and paddingStart 32 gives x from 32 to 1048.
     */
    fun drawHorizontal(c: Canvas, parent: RecyclerView) {

        c.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // 左右两侧各留出 paddingStart 的间距
        val dividerLeft = left + paddingStart
        val dividerRight = right - paddingStart
        // Children that getItemOffsets gave no space (before startPosition, or the first or last
        // adapter item when excluded) get no line.
        val childCount = parent.childCount
        if(childCount > 0){
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position < startPosition) continue
                if (!includeFirst && position == 0) continue
                if (!includeLast && position == (parent.adapter?.itemCount ?: 0) - 1) continue

                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding the translation keeps the line under a child that is moving during an
                // item animation.
                val mBottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child))
                val mTop = mBottom - dividerSize
                mDivider.setBounds(dividerLeft, mTop, dividerRight, mBottom)
                mDivider.draw(c)

            }
        }
        c.restore()
    }

}
