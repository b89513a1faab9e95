/*
 * A SimpleShadowLayout with fixed shadow and stroke styling. Pixel sizes are scaled by the screen
 * density; at density 3, a 5dp shadow radius becomes 15px and the 8dp corner radius becomes 24px.
 */
package com.obdatro.imaster.basics.uikit.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.obdatro.basics.uikit.widget.SimpleShadowLayout

class IMasterShadowLayout : SimpleShadowLayout {
    constructor(context: Context) : super(context) {
        // These assignments run after the superclass constructor returns, so they replace whatever
        // it set for these properties.
        shadowAlpha = 0.06f
        shadowColor = Color.parseColor("#304A67") // 阴影颜色
        shadowOffsetTop = (5 * resources.displayMetrics.density)
        shadowRadius = (5 * resources.displayMetrics.density)
        shadowRoundCornerRadius = (8 * resources.displayMetrics.density)
        strokeWidth = (1 * resources.displayMetrics.density)
        strokeColor = Color.parseColor("#F5F5F7")
    }

    /**
     * Applies the same values as the one-argument constructor, so the shadow and stroke settings
     * replace any values the superclass set for these properties while reading the attribute set.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        shadowAlpha = 0.06f
        shadowColor = Color.parseColor("#304A67") // 阴影颜色
        shadowOffsetTop = (5 * resources.displayMetrics.density)
        shadowRadius = (5 * resources.displayMetrics.density)
        shadowRoundCornerRadius = (8 * resources.displayMetrics.density)
        strokeWidth = (1 * resources.displayMetrics.density)
        strokeColor = Color.parseColor("#F5F5F7")
    }
}
