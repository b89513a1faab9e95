/*
 * Holds the corner radii, rounded path, hit region and view bounds used by RoundLinearLayout.
 * Setting a radius only stores it; updateBounds or updatePath must run afterwards for the path and
 * region to reflect it. The same path is the shape drawCornerMask keeps when it erases content
 * outside the corners.
 */
package com.evtanix.component.container.impl.view.widget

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
     * Four x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right, bottom-left;
     * each setter writes the same value to x and y, giving circular corners.
     */
    private var radii: FloatArray = FloatArray(8)
    var path: Path = Path()
    var region: Region = Region()
    private lateinit var paint: Paint
    var bounds: RectF = RectF()
    var isClipEnabled: Boolean = true

    fun setRadiusTopLeft(radius: Float) {
        radii[0] = radius
        radii[1] = radius
    }

    fun setRadiusTopRight(radius: Float) {
        radii[2] = radius
        radii[3] = radius
    }

    fun setRadiusBottomRight(radius: Float) {
        radii[4] = radius
        radii[5] = radius
    }

    fun setRadiusBottomLeft(radius: Float) {
        radii[6] = radius
        radii[7] = radius
    }

    fun setRadiusAll(radius: Float) {
        setRadiusTopLeft(radius)
        setRadiusTopRight(radius)
        setRadiusBottomRight(radius)
        setRadiusBottomLeft(radius)
    }

    fun initPaint(context: Context, attrs: AttributeSet?) {
        paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }
    }

    fun updateBounds(view: View, w: Int, h: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath(view)
    }

    fun updatePath(view: View) {
        val w = bounds.width()
        val h = bounds.height()
        // The rounded rect is inset by padding: a 200x100 view with padding 10 gives
        // (10,10)-(190,90), so padding lies outside the path and the region.
        val pr = RectF().apply {
            left = view.paddingLeft.toFloat()
            top = view.paddingTop.toFloat()
            right = w - view.paddingRight
            bottom = h - view.paddingBottom
        }

        path.reset()
        path.addRoundRect(pr, radii, Path.Direction.CW)
        // The region is the path limited to that rect's integer bounds and serves the touch hit
        // test.
        region.setPath(
            path,
            Region(pr.left.toInt(), pr.top.toInt(), pr.right.toInt(), pr.bottom.toInt())
        )
    }

    fun drawCornerMask(canvas: Canvas) {
        val sdkInt = Build.VERSION.SDK_INT

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // Both branches keep only content inside the path: up to API 27, DST_IN draws the path
        // itself; later, DST_OUT draws the view rect minus the path.
        paint.xfermode = if (sdkInt <= Build.VERSION_CODES.O_MR1) {
            PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        } else {
            PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        canvas.drawPath(if (sdkInt <= Build.VERSION_CODES.O_MR1) {
            // DST_IN
            path
        } else {
            // DST_OUT
            Path().apply {
                addRect(0f, 0f, bounds.width(), bounds.height(), Path.Direction.CW)
                op(path, Path.Op.DIFFERENCE)
            }
        }, paint)
    }
}
