/*
 * A Glide bitmap transformation that scales image brightness by a luminosity factor. The pixel
 * work is done by TransformationUtils.luminosityFilter through a GlideBitmapPool wrapped around
 * Glide's pool. equals, hashCode and the disk cache key all depend only on luminosity, plus the
 * class name for the key. Two instances with the same factor therefore share Glide's memory and
 * disk cache entries.
 */
package com.evtanix.android.imageloader.glide.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.evtanix.android.imageloader.core.transformations.TransformationUtils
import com.evtanix.android.imageloader.glide.GlideBitmapPool

import java.security.MessageDigest

/**
 * function : 亮度滤镜
 */
class LuminosityFilterTransformation(val luminosity: Float): BitmapTransformation() {
    private val className = LuminosityFilterTransformation::class.java.name

    private val colorMatrix = ColorMatrix()

    override fun equals(other: Any?): Boolean {
        return (other is LuminosityFilterTransformation) && other.luminosity == luminosity
    }

    override fun hashCode(): Int {
        // Hashes the same string used for the disk cache key. For a factor of 0.5 that string is
        // the class name followed by _0.5.
        return "${className}_$luminosity".hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.luminosityFilter(GlideBitmapPool(pool), toTransform, luminosity)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${className}_$luminosity".toByteArray(Charsets.UTF_8))
    }


    /**
     * Scales red, green and blue by luminosity and keeps alpha, so 0.8 turns a channel value of
     * 200 into 160. reset clears the shared colorMatrix field before it is reused.
     */
    private fun drawFiltered(result: Bitmap, source: Bitmap) {
        colorMatrix.apply {
            reset()
            setScale(luminosity, luminosity, luminosity, 1.0F)
        }
        val canvas = Canvas(result)
        val paint = Paint()
        paint.apply {
            isAntiAlias = true
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        canvas.drawBitmap(source, 0.0f, 0.0f, paint)

    }

    private fun obtainBitmap(pool: BitmapPool, source: Bitmap): Bitmap {
        // ARGB_8888 is used when the source bitmap reports no config.
        return pool[source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888]
    }
}
