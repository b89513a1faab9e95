package com.evtanix.android.component.curve.view

import android.graphics.Paint

import kotlin.math.ceil

// Offset from the vertical center of the text to its baseline
fun Paint.getBaselineOffset(): Float {
    return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
}

/**
 * Rounds the ascent-to-descent span up to whole pixels, e.g. 13.2 to 14.
 */
fun Paint.getTextHeight(): Float {
    return ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toFloat()
}
