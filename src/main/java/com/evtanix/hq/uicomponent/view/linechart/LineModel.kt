/*
 * Holds one chart line: its values and the style used to draw them, plus scale bounds and shadow
 * colors that are set after construction. Equality, hashing and the text form cover only the five
 * constructor properties.
 */
package com.evtanix.hq.uicomponent.view.linechart

import android.graphics.Color

data class LineModel(
    var values: List<Float>,
    var hasShadow: Boolean,
    var lineWidth: Int,
    var lineColor: Int,
    var drawLine: Boolean
) {
    var percentScaleType = false
    var max = -1f // To control max in every line
    var min = -1f // To control min in every line
    var shadowStartColor = Color.WHITE
    var shadowEndColor = Color.WHITE

    var isSolid = true

    /**
     * Two models that differ only in body properties, such as max, min, shadow colors or isSolid,
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineModel) return false

        if (values != other.values) return false
        if (hasShadow != other.hasShadow) return false
        if (lineWidth != other.lineWidth) return false
        if (lineColor != other.lineColor) return false
        return drawLine == other.drawLine
    }

    override fun hashCode(): Int {
        var result = values.hashCode()
        result = 31 * result + (if (hasShadow) 1 else 0)
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + lineColor.hashCode()
        result = 31 * result + (if (drawLine) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LineModel(values=$values, hasShadow=$hasShadow, lineWidth=$lineWidth, lineColor=$lineColor, drawLine=$drawLine)"
    }
}
