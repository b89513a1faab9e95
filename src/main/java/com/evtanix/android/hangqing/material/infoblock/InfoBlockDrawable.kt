/*
 * Extends GradientDrawable with a 2-pixel rounded stroke drawn over the normal fill. The stroke's
 * color runs as a vertical linear gradient from startColor at the top to endColor at the bottom.
 * Its rectangle and shader come from setHotspotBounds, and setColors rebuilds the shader from that
 * rectangle, so no stroke appears until setHotspotBounds has run.
 */
package com.evtanix.android.hangqing.material.infoblock

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable

class InfoBlockDrawable: GradientDrawable() {

    var startColor = 0
    var endColor = 0

    private var cornerRadius = 0f

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }


    private var gradient: LinearGradient? = null

    private var bounds: RectF? = null

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (startColor == endColor && startColor == 0 ) {
            return
        }
        gradient?.let {
            strokePaint.shader = it
        }
        strokePaint.strokeWidth = 2F
        bounds?.let {
            canvas.drawRoundRect(
                it, cornerRadius, cornerRadius, strokePaint
            )
        }
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setHotspotBounds(left, top, right, bottom)
        gradient = LinearGradient(left.toFloat(), top.toFloat(), left.toFloat(), bottom.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        // Inset by 1 so the 2-pixel stroke, centered on the path, stays inside the bounds. For
        // bounds (0, 0, 100, 40), the path is (1, 1, 99, 39).
        bounds = RectF(left.toFloat() + 1, top.toFloat() + 1, right.toFloat() - 1, bottom.toFloat() - 1)
    }

    override fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        super.setCornerRadius(radius)
    }

    fun setColors(start: Int, end: Int) {
        startColor = start
        endColor = end
        bounds?.let {
            // Expands the stored rectangle back by 1 so the gradient spans the full original
            // height.
            gradient = LinearGradient(it.left - 1, it.top - 1, it.left - 1, it.bottom + 1, startColor, endColor, Shader.TileMode.CLAMP)
        }
        invalidateSelf()
    }


}
