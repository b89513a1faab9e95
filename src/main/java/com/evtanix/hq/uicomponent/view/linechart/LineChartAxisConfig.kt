package com.evtanix.hq.uicomponent.view.linechart

import android.graphics.Color
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Equality, hash and toString use only valueCount, horLineCount and verLineCount. Two configs that
 * differ only in the styling properties below compare equal.
 */
data class LineChartAxisConfig(
    var valueCount: Int, // Count of values to show in the line view
    var horLineCount: Int, // Count of horizontal sections
    var verLineCount: Int // Count of vertical sections
) {
    companion object {
        const val MIN_VALUE_COUNT = 2
        const val MIN_HOR_LINE_COUNT = 1
        const val MIN_VER_LINE_COUNT = 1
    }

    var xPadding = 0 // Padding of x text
    var yAxisTopPadding = 0
    var xText: List<String>? = null // Text show on the x axis
    var horLineColor = Color.WHITE // Color of horizontal line in inner chart
    var horLineWidth = 1f // The line width of horizontal line
    /**
     * Resolved in pixels from the application resources when the config is created.
     */
    var xTextSize = Utils.e().resources.getDimension(R.dimen.hxui_dp_12).toFloat() // The size of text on xAxis
    var xTextHeightOffset = Utils.e().resources.getDimension(R.dimen.hxui_dp_1).toFloat() // Offset of xText in height
    var xTextHPadding = 0 // Horizontal padding of xText
    var xTextVPadding = 0 // Vertical padding of xText
    var xTextColor = Color.WHITE // Color of xText
    var yAxisLeftPadding = 0 // The yAxis left padding
    var yTextSize = Utils.e().resources.getDimension(R.dimen.hxui_dp_12).toFloat() // The size of text on yAxis
    var yTextColor = Color.WHITE // Color of yText
    var yPosColor = Color.WHITE
    var yNegColor = Color.WHITE
    var ySymmetry = true // 是否对称
    var lineCount = 1
    var dividLineColor = Color.WHITE // 分隔线的颜色
    var waterMark = true

    var lineColorForce = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineChartAxisConfig) return false

        if (valueCount != other.valueCount) return false
        if (horLineCount != other.horLineCount) return false
        return verLineCount == other.verLineCount
    }

    override fun hashCode(): Int {
        // For counts 2, 1, 1: 2*31+1 = 63, then 63*31+1 = 1954.
        var result = valueCount.hashCode()
        result = 31 * result + horLineCount.hashCode()
        result = 31 * result + verLineCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "LineChartAxisConfig(valueCount=$valueCount, horLineCount=$horLineCount, verLineCount=$verLineCount)"
    }
}
