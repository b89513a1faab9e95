/*
 * Estimates text width by measuring one reference glyph with a TextPaint set to the given sp size
 * and weight, then multiplying by size.
 */
package com.obdatro.imaster.optional.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint

object TextMeasureUtils {
    const val testText = "亿"

    /**
     * 测量 size 个测试字符在对应字号、是否粗体情况下的宽度
     */
    fun measureTextWidth(context: Context, sp: Float, size: Int, isBold: Boolean): Float {
        val textPaint = TextPaint()
        textPaint.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textPaint.density = context.resources.displayMetrics.density

        // Scaled by display density only, so the user's font scale is not applied; e.g. 12sp at
        // density 3 gives a 36px text size.
        textPaint.textSize = sp * textPaint.density

        //计算宽度
        return textPaint.measureText(testText) * size
    }
}
