package com.evtanix.android.component.yidong.dpbidyd

import android.graphics.Color
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Only the three constructor values take part in equals, hashCode and copy. copy() resets every
 * other property to its default.
 */
data class LineChartAxisConfig(var valueCount: Int, var horLineCount: Int, var verLineCount: Int) {
    companion object {
        const val DEFAULT_VALUE_COUNT = 1

        const val DEFAULT_HOR_LINE_COUNT = 2

        const val DEFAULT_VER_LINE_COUNT = 1
    }

    var labels: List<String>? = null

    var startIndex = -1

    var scale = 1F

    /**
     * Both text sizes are read from the app context's resources when the object is built, so that
     * context must exist first.
     */
    var labelTextSize = Utils.getAppContext().resources.getDimension(R.dimen.font_24)

    var unitIndex = -1

    var valueTextSize = Utils.getAppContext().resources.getDimension(R.dimen.font_24)

    var axisColor = Color.WHITE

    var valueMargin = -1

    var labelMargin = -1

    var centerLabels = false

    var labelStep = 1

    var highlightIndex = -1

    var visible = true

    var labelStart = 0

    var valueStep = 0
    var tickCount = 0

    var showGrid = true

    var xOffset = 0

    var yOffset = 0

    /** Points across the x axis; the same value as valueCount. */
    var pointCount: Int
        get() = valueCount
        set(value) {
            valueCount = value
        }

    /** Divider rows drawn across the chart; the same value as horLineCount. */
    val xDividerCount: Int
        get() = horLineCount

    /** Labels under the x axis; the same list as labels. */
    var xLabels: List<String>?
        get() = labels
        set(value) {
            labels = value
        }

    var showDashLine = false

    var dashLineCount = 0

    /** Colour of the divider lines. */
    var gridColor = Color.WHITE

    val dividerColor: Int
        get() = gridColor

    /** Colour of the left value labels, also used for the x labels. */
    var leftTextColor = Color.WHITE

    var rightTextColor = Color.WHITE

    val textColor: Int
        get() = leftTextColor

    /** Colour of the x labels; the left text colour while unset. */
    var bottomTextColor: Int? = null

    val xTextColor: Int
        get() = bottomTextColor ?: leftTextColor

    /** Whether the right y labels are drawn. */
    var drawRightAxis = true

    /** Whether the x labels are drawn. */
    var drawLabels = true

    /** Stroke width of the divider lines; 0 leaves the paint's width. */
    var lineWidth = 0

    /** Colour of rising values and lines. */
    var riseColor = Color.WHITE

    /** Colour of falling values and lines. */
    var fallColor = Color.WHITE

    val upColor: Int
        get() = riseColor

    val downColor: Int
        get() = fallColor

    /** Percent axis: labels and lines take the rise or fall colour. */
    var isPercent = false

    /** With isPercent, 1 centres the scale on the first value. */
    var scaleMode = 0

    /** With isPercent, keeps each line's own colour. */
    var isColorFixed = false

    var hasWaterMark = false

    /** Lift of the y labels above their grid line. */
    var labelBaseOffset = 0F

    /** Horizontal inset of the first and last point. */
    var linePadding = 0F

    /** Inset of the y labels from the chart edge. */
    var yLabelPadding = 0F
}
