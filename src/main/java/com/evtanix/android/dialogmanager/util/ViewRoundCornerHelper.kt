/*
 * Clips a view to a rounded rectangle with per-corner radii. updateSize stores the view size and
 * rebuilds the path inside the view's padding. drawRoundCornerMask then paints a mask shape with a
 * blend mode. init must come before drawing because paint is lateinit. Radius setters only reach
 * the path on the next updateClipPath.
 */
package com.evtanix.android.dialogmanager.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

class ViewRoundCornerHelper {

    /**
     * Each corner takes an x and a y radius, so every setter writes a pair of slots.
     */
    private var radii = FloatArray(8) // top-left, top-right, bottom-right, bottom-left
    var path = Path()
    var clipRegion = Region()
    var bounds = RectF()
    var enabled = true

    private lateinit var paint: Paint

    fun setTopLeftRadius(radius: Float) {
        radii[0] = radius
        radii[1] = radius
    }

    fun setBottomRightRadius(radius: Float) {
        radii[4] = radius
        radii[5] = radius
    }

    fun setBottomLeftRadius(radius: Float) {
        radii[6] = radius
        radii[7] = radius
    }

    fun setTopRightRadius(radius: Float) {
        radii[2] = radius
        radii[3] = radius
    }

    fun setRadius(radius: Float) {
        setTopLeftRadius(radius)
        setTopRightRadius(radius)
        setBottomRightRadius(radius)
        setBottomLeftRadius(radius)
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }
    }

    fun updateSize(view: View, w: Int, h: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateClipPath(view)
    }

    /**
     * Example: a size of 100x50 with padding 10 on every side gives the rectangle from 10,10 to
     * 90,40.
     */
    fun updateClipPath(view: View) {
        val width = bounds.width()
        val height = bounds.height()
        val rectF = RectF().apply {
            left = view.paddingLeft.toFloat()
            top = view.paddingTop.toFloat()
            right = (width - view.paddingRight).toFloat()
            bottom = (height - view.paddingBottom).toFloat()
        }
        path.apply {
            reset()
            addRoundRect(rectF, radii, Path.Direction.CW)
        }

        // The region is the path limited to that rectangle, in whole pixels.
        clipRegion.setPath(
            path,
            Region(
                rectF.left.toInt(),
                rectF.top.toInt(),
                rectF.right.toInt(),
                rectF.bottom.toInt()
            )
        )
    }

    fun drawRoundCornerMask(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // Up to API 27 the rounded path itself is drawn with DST_IN. Later versions draw DST_OUT
        // over the full rectangle minus that path, which erases what lies outside the rounded
        // shape.
        paint.xfermode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        } else {
            PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        val path = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            path
        } else {
            // This outer rectangle spans the whole size and ignores padding, so with padding the
            // band between the view edge and the rounded path is erased too.
            val tempPath = Path()
            tempPath.addRect(
                0f,
                0f,
                bounds.width(),
                bounds.height(),
                Path.Direction.CW
            )
            tempPath.op(path, Path.Op.DIFFERENCE)
            tempPath
        }
        // Draws the local path chosen above, which shadows the path field.
        canvas.drawPath(path, paint)
    }
}
