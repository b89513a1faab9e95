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
}
