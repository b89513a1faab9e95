/*
 * Draws changed copies of a bitmap onto bitmaps taken from an IBitmapPool: luminosityFilter scales
 * the colour channels through a colour-matrix filter, and roundCorners fills a rounded-rectangle
 * path with a shader of the source. Each result has the source's width and height, and neither
 * method writes to the source.
 */
package com.evtanix.android.imageloader.core.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.evtanix.android.imageloader.core.IBitmapPool

/**
 * Bitmap operations behind the loader's transformations; output bitmaps come from the pool.
 */
object TransformationUtils {

    /**
     * Copy of [source] with its RGB channels scaled by [luminosity] (alpha kept).
     */
    @JvmStatic
    fun luminosityFilter(pool: IBitmapPool, source: Bitmap, luminosity: Float): Bitmap {
        // source.config can be null, so ARGB_8888 is used in that case.
        val result = pool.get(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
        // A pooled bitmap may still hold old pixels, and drawing blends over them, so the result
        // is cleared to transparent first.
        result.eraseColor(0)
        // RGB are multiplied by luminosity and alpha by 1. For example, 0.5 turns a red of 200
        // into 100, and results above 255 are clamped.
        val matrix = ColorMatrix().apply { setScale(luminosity, luminosity, luminosity, 1f) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }

    /**
     * Copy of [source] with its corners rounded by the given radii (pixels).
     */
    @JvmStatic
    fun roundCorners(
        pool: IBitmapPool,
        source: Bitmap,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): Bitmap {
        // ARGB_8888 is always used here because the cut-off corners must be transparent, which
        // needs an alpha channel.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        result.eraseColor(0)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The shader paints each source pixel at the same coordinates wherever the path is
            // filled.
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // addRoundRect takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each radius is repeated to give circular
        // corners.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        Canvas(result).drawPath(path, paint)
        return result
    }
}
