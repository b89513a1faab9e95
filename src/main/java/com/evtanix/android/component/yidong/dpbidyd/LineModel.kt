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
}
