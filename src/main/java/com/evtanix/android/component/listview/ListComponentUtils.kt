/*
 * Measures views and derives column widths from the screen width, recording in columnCount whether
 * three or four columns fit.
 */
package com.evtanix.android.component.listview

import android.view.View
import android.view.View.MeasureSpec
import com.evtanix.lib.utils.ScreenUtils

object ListComponentUtils {
    const val MIN_COLUMN_COUNT = 3
    const val MAX_COLUMN_COUNT = 4
    /**
     * Updated by fitColumnWidth and read by getColumnWidth.
     */
    internal var columnCount = MIN_COLUMN_COUNT

    fun measureView(view: View?): IntArray {
        val size = intArrayOf(0, 0)
        if (view == null) {
            return size
        }
        val row = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(-1), MeasureSpec.AT_MOST)
        val column = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(-1), MeasureSpec.AT_MOST)
        view.measure(row, column)
        size[0] = view.measuredWidth
        size[1] = view.measuredHeight
        return size
    }

    fun getSlidingOverflow(totalWidth: Int, view: View?): Int {
        if (view !is SlidingItem) {
            return 0
        }
        val scrollableView: View = view.slidingView ?: return 0
        val row = (measureView(scrollableView)[0]
                - (totalWidth - view.fixedViewWidth))
        return if (row > 0) row else 0
    }

    fun getColumnWidth(padding: Int): Int {
        return computeColumnWidth(padding, columnCount)
    }

    fun computeColumnWidth(padding: Int, columnNum: Int): Int {
        return (ScreenUtils.getScreenWidth() - padding) / columnNum
    }

    fun fitColumnWidth(fixWidth: Int, columnWidth: Int): Int {
        // If the screen width is 0 or too small for three columns, columnWidth is returned
        // unchanged and columnCount is not touched.
        var row = columnWidth
        val column = ScreenUtils.getScreenWidth()
        if (column > 0) {
            // Example with fixWidth 120 and columnWidth 250: a 1080-pixel screen lies strictly
            // between 870 and 1120, giving three columns of (1080 − 120) / 3 = 320. A 1200-pixel
            // screen takes the next branch, giving four columns of 270. Widths round up when the
            // division leaves a remainder.
            if ((column > (MIN_COLUMN_COUNT * columnWidth + fixWidth)
                        && (column < MAX_COLUMN_COUNT * columnWidth + fixWidth))
            ) {
                row = ((column - fixWidth) / 3)
                if (((column - fixWidth) % 3 != 0)) {
                    row++
                }
                columnCount = MIN_COLUMN_COUNT
            } else if (((column >= MAX_COLUMN_COUNT * columnWidth + fixWidth))) {
                row = ((column - fixWidth) / MAX_COLUMN_COUNT)
                if (((column - fixWidth) % MAX_COLUMN_COUNT != 0)) {
                    row++
                }
                columnCount = MAX_COLUMN_COUNT
            }
        }
        return row
    }
}
