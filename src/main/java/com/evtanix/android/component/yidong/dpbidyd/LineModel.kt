package com.evtanix.android.component.yidong.dpbidyd

/**
 * copy() keeps only constructor values. topValue, dotIndex and the other body properties fall back
 * to their defaults.
 */
data class LineModel(var values: List<Float>, var hasShadow: Boolean, var lineWidth: Int, var lineColor: Int, var drawLine: Boolean) {
    var topValue: Float = -1F

    var bottomValue: Float = -1F

    var dotIndex: Int = -1

    var dotColor: Int = -1

    var showPoints: Boolean = false

    var enabled = true

    /** Whether this line's axis shows percent labels. */
    var hasLabel = false

    val isVisible: Boolean
        get() = enabled

    val strokeWidth: Float
        get() = lineWidth.toFloat()

    /** Line colour used when the colour is not taken from the rise or fall. */
    val fallbackColor: Int
        get() = lineColor

    /** The shadow under the line is drawn as a gradient. */
    val hasGradient: Boolean
        get() = hasShadow

    /** From the line colour to transparent, top to bottom. */
    val gradientColors: IntArray
        get() = intArrayOf(gradientStartColor ?: lineColor, gradientEndColor ?: (lineColor and 0x00FFFFFF))

    /** Start and end colours of the gradient; the line colour fading out while unset. */
    var gradientStartColor: Int? = null

    var gradientEndColor: Int? = null

    val gradientStops: FloatArray?
        get() = null
}
