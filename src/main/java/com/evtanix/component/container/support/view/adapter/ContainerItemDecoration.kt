/*
 * RecyclerView decoration that spaces items and paints divider drawables between them for grid and
 * linear layouts. getItemOffsets runs for each item first: it picks a span helper for the current
 * layout manager, splits the divider gap evenly over the spans of a line, drops the gap after the
 * last line, and records in two position-keyed sets which items get no divider. onDraw then paints
 * a horizontal divider below, and a vertical divider to the right of, each attached child not in
 * those sets. Divider thickness comes from the drawables' intrinsic height and width.
 */
package com.evtanix.component.container.support.view.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.util.SparseBooleanArray
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.util.Logger
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * horizontalDivider is drawn below items at its intrinsicHeight, verticalDivider to their right at
 * its intrinsicWidth; each margin rect insets its drawn divider and its left or top value adds to
 * the reserved gap.
 */
class ContainerItemDecoration(
    private var horizontalDivider: Drawable,
    private var horizontalMargin: Rect = Rect(0, 0, 0, 0),
    private var verticalDivider: Drawable,
    private var verticalMargin: Rect = Rect(0, 0, 0, 0)
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val TAG = "ContainerItemDecoration"
        /**
         * Builds a plain ShapeDrawable with intrinsic height hGap and width vGap, rounded, NaN
         * giving 0; e.g. createDivider(8.6f, 4.2f) is 9 px high and 4 px wide.
         */
        fun createDivider(hGap: Float, vGap: Float, @ColorInt colorInt: Int = Color.TRANSPARENT): Drawable {
            return ShapeDrawable().apply {
                intrinsicHeight = if (hGap.isNaN()) 0 else hGap.roundToInt()
                intrinsicWidth = if (vGap.isNaN()) 0 else vGap.roundToInt()
                paint.color = colorInt
            }
        }
    }

    /**
     * Same as the primary constructor with empty margin rects.
     */
    constructor(horizontalDivider: Drawable, verticalDivider: Drawable) : this(
        horizontalDivider,
        Rect(),
        verticalDivider,
        Rect()
    )

    /**
     * Span helper for the layout manager last seen in getItemOffsets; rebuilt when that manager
     * instance changes.
     */
    private var helper: SpanSizeLookupHelper<*>? = null
    private var helperReady: Boolean = false
    /**
     * Adapter positions whose divider below the item must not be drawn; written in getItemOffsets,
     * read in drawHorizontal.
     */
    private val usedHorizontalDivider = SparseBooleanArray()
    /**
     * Adapter positions whose divider right of the item must not be drawn; written in
     * getItemOffsets, read in drawVertical.
     */
    private val usedVerticalDivider = SparseBooleanArray()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(c, parent)
        drawVertical(c, parent)
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val cCount = parent.childCount
        if (cCount > 0) {
            for (i in 0 until cCount) {
                val child = parent.getChildAt(i)
                val lp = child.layoutParams
                if (lp is RecyclerView.LayoutParams) {
                    // A position never recorded reads false, so its divider is drawn.
                    if (usedVerticalDivider[lp.viewAdapterPosition]) {
                        continue
                    }
                    val drawable = verticalDivider
                    // Starts past the child's right margin plus verticalMargin.left, is
                    // intrinsicWidth wide, and spans the child's height inset by verticalMargin
                    // top and bottom.
                    val left = child.right + lp.rightMargin + verticalMargin.left
                    val right = left + drawable.intrinsicWidth
                    val top = child.top - lp.topMargin + verticalMargin.top
                    val bottom = child.bottom + lp.bottomMargin - verticalMargin.bottom
                    drawable.setBounds(left, top, right, bottom)
                    drawable.draw(c)
                }
            }
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val cCount = parent.childCount
        if (cCount > 0) {
            for (i in 0 until cCount) {
                val child = parent.getChildAt(i)
                val lp = child.layoutParams
                if (lp is RecyclerView.LayoutParams) {
                    if (usedHorizontalDivider[lp.viewAdapterPosition]) {
                        continue
                    }
                    val drawable = horizontalDivider
                    // Spans the child's width inset by horizontalMargin left and right, starting
                    // horizontalMargin.top below the child's bottom margin, intrinsicHeight tall.
                    val left = child.left - lp.leftMargin + horizontalMargin.left
                    val right = child.right + lp.rightMargin - horizontalMargin.right
                    val top = child.bottom + lp.bottomMargin + horizontalMargin.top
                    val bottom = top + drawable.intrinsicHeight
                    drawable.setBounds(left, top, right, bottom)
                    drawable.draw(c)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        if (layoutManager == null) {
            return
        }
        // Built on first use and rebuilt when the RecyclerView holds a different layout manager
        // instance; ensureHelper throws for managers that are neither grid nor linear.
        if (!helperReady) {
            helperReady = ensureHelper(layoutManager)
            if (!helperReady) {
                return
            }
        } else {
            if (layoutManager != helper?.layoutManager) {
                helperReady = ensureHelper(layoutManager)
                if (!helperReady) {
                    return
                }
            }
        }
        val helper = helper ?: return
        val position = helper.getViewPosition(view)
        Logger.log(TAG, "${hashCode()} position $position")
        // Skip flags left from an earlier measurement of this position are dropped; they are set
        // again below when they still apply.
        usedVerticalDivider.delete(position)
        usedHorizontalDivider.delete(position)
        val divider: Int
        val outSet: Int
        // Gap between neighbouring spans of one line: for vertical lists the vertical divider's
        // width plus its left margin, with its right margin as outSet.
        if (helper.orientation == RecyclerView.VERTICAL) {
            divider = verticalDivider.intrinsicWidth + verticalMargin.left
            outSet = verticalMargin.right
        } else {
            divider = horizontalDivider.intrinsicHeight + horizontalMargin.top
            outSet = horizontalMargin.bottom
        }
        val resultDiff = divider + outSet
        val outSetStart: Int
        val outSetEnd: Int
        // Gap between lines, taken from the other divider and its margins.
        if (helper.orientation == RecyclerView.VERTICAL) {
            outSetStart = horizontalDivider.intrinsicHeight + horizontalMargin.top
            outSetEnd = horizontalMargin.bottom
        } else {
            outSetStart = verticalDivider.intrinsicWidth + verticalMargin.left
            outSetEnd = verticalMargin.right
        }
        val moveOutSet = outSetStart + outSetEnd
        // Share the divider space evenly between the spans of one line
        val spanCnt = helper.spanCount
        // Example: spanCount 3, resultDiff 10 gives perSpan 3 and remainder 1; spans 0, 1, 2 get
        // start/end offsets 0/7, 3/4 and 6/0, so each gap between neighbours is exactly 10.
        val resultDiffPerSpan = resultDiff / spanCnt
        val resultDiffCutValue = resultDiff % spanCnt
        val spanIndex = helper.getSpanIndex(position)
        val spanSize = helper.getSpanSize(position)
        val start = resultDiffPerSpan * spanIndex + resultDiffCutValue * spanIndex / spanCnt
        val end = resultDiffPerSpan * (spanIndex + spanSize) + resultDiffCutValue * (spanIndex + spanSize) / spanCnt
        // An item ending at the last span has end equal to resultDiff, giving endResult 0.
        val startResult = min(start, resultDiff)
        val endResult = max(resultDiff - end, 0)
        // Items in the last line get no trailing divider
        val mMoveOutSet = if (isLastSpan(helper, position)) 0 else moveOutSet

        Logger.log(TAG, "orientation ${helper.orientation}")
        if (helper.orientation == RecyclerView.VERTICAL) {
            // Vertical lists: span gaps go left and right, the line gap at the bottom.
            outRect.set(startResult, 0, endResult, mMoveOutSet)
            // No trailing space reserved, so the side divider of this item is recorded as not
            // drawn.
            if (endResult == 0) {
                Logger.log(TAG, "horizontal draw no")
                usedVerticalDivider.put(position, true)
                Logger.log(TAG, "usedVerticalDividerDrawNot $usedVerticalDivider")
            }
            Logger.log(TAG, "hStart $startResult hEnd $endResult")
            // Last line: no bottom space, so its horizontal divider is suppressed.
            if (mMoveOutSet == 0) {
                Logger.log(TAG, "vertical draw no")
                usedHorizontalDivider.put(position, true)
                Logger.log(TAG, "usedHorizontalDividerDrawNot $usedHorizontalDivider")
            }
            Logger.log(TAG, "vStart 0 vEnd $mMoveOutSet")
        } else {
            // Horizontal lists: span gaps go top and bottom, the line gap at the right.
            outRect.set(0, startResult, mMoveOutSet, endResult)
            if (endResult == 0) {
                Logger.log(TAG, "horizontal draw no")
                usedHorizontalDivider.put(position, true)
                Logger.log(TAG, "usedHorizontalDividerDrawNot $usedHorizontalDivider")
            }
            Logger.log(TAG, "hStart $startResult hEnd $endResult")
            if (mMoveOutSet == 0) {
                Logger.log(TAG, "vertical draw no")
                usedVerticalDivider.put(position, true)
                Logger.log(TAG, "usedVerticalDividerDrawNot $usedVerticalDivider")
            }
            Logger.log(TAG, "vStart 0 vEnd $mMoveOutSet")
        }
        Logger.log(TAG, "getItemOffsets outRect $outRect")
    }

    private fun isLastSpan(helper: SpanSizeLookupHelper<*>, position: Int): Boolean {
        // The last line is the span group of the final adapter item; with zero items position 0 is
        // used.
        return helper.getSpanGroupIndex(position) == helper.getSpanGroupIndex(Math.max(helper.getItemCount() - 1, 0))
    }

    private fun ensureHelper(layoutManager: RecyclerView.LayoutManager): Boolean {
        // GridLayoutManager is tested first because it is itself a LinearLayoutManager.
        val spanHelper: SpanSizeLookupHelper<*> = if (layoutManager is GridLayoutManager) {
            GridSpanSizeLookupHelper(layoutManager)
        } else if (layoutManager is LinearLayoutManager) {
            LinearSpanSizeLookupHelper(layoutManager)
        } else {
            // Thrown from inside getItemOffsets for any other layout manager.
            throw UnsupportedOperationException(
                "The ${ContainerItemDecoration::class.java.name} can only be" +
                        " used in RecyclerView which use GridLayoutManager!"
            )
        }
        helper = spanHelper
        return true
    }

    /**
     * New sizes only affect offsets when getItemOffsets next runs, such as on the next layout.
     */
    fun setDividers(horizontalDivider: Drawable, verticalDivider: Drawable) {
        this.horizontalDivider = horizontalDivider
        this.verticalDivider = verticalDivider
    }
}
