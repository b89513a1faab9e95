/*
 * Gives the base shadow layout a fixed faint shadow, rounded corners and a thin stroke, setting
 * the same values in both constructors so the view looks the same whether built in code or
 * inflated from XML.
 */
package com.galvoTix

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.obdatro.basics.uikit.widget.SimpleShadowLayout

/**
 * 失败界面 白阴影
 *
 */
class FailShadowLayout : SimpleShadowLayout {

    constructor(context: Context) : super(context) {

        shadowAlpha = 0.06f
        shadowColor = Color.parseColor("#304A67")
        // Sizes are in dp and are multiplied by the screen density to get pixels; at density 3.0
        // the 5 dp offset becomes 15 px.
        shadowOffsetTop = 5 * resources.displayMetrics.density
        shadowRadius = 5 * resources.displayMetrics.density

        shadowRoundCornerRadius = 8 * resources.displayMetrics.density

        strokeWidth = 1 * resources.displayMetrics.density
        strokeColor = Color.parseColor("#F5F5F7")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        shadowAlpha = 0.06f
        shadowColor = Color.parseColor("#304A67")
        shadowOffsetTop = 5 * resources.displayMetrics.density
        shadowRadius = 5 * resources.displayMetrics.density

        shadowRoundCornerRadius = 8 * resources.displayMetrics.density

        strokeWidth = 1 * resources.displayMetrics.density
        strokeColor = Color.parseColor("#F5F5F7")
    }
}
