/*
 * A Glide bitmap transformation that rounds each corner of a bitmap with its own radius. The pixel
 * work is done by TransformationUtils.roundCorners through a GlideBitmapPool wrapper. Construction
 * rejects negative radii, and a one-radius constructor gives four equal corners. equals, hashCode
 * and the disk cache key all cover the four radii, so differently rounded results never share
 * cache entries.
 */
package com.evtanix.android.imageloader.glide.transformations

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.evtanix.android.imageloader.core.transformations.TransformationUtils
import com.evtanix.android.imageloader.glide.GlideBitmapPool

import java.security.MessageDigest

/**
 * function : 自定义圆角
 * 继承BitmapTransformation，实现transform方法进行bitmap处理
 */
class RoundTransformation(private val topLeft: Float = 0.0f,
                          private val topRight: Float = 0.0f,
                          private val bottomLeft: Float = 0.0f,
                          private val bottomRight: Float = 0.0f): BitmapTransformation() {
    private val className = RoundTransformation::class.java.name

    init {
        // Throws IllegalArgumentException if any radius is negative, for example
        // RoundTransformation(-1f). A radius of 0 is allowed and leaves that corner square.
        require(topLeft >= 0.0f && topRight >= 0.0f && bottomLeft >= 0.0f && bottomRight >= 0.0f) { "All radii must be >= 0." }
    }

    constructor(radius: Float) : this(radius, radius, radius, radius)

    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is RoundTransformation) &&
                topLeft == other.topLeft && topRight == other.topRight &&
                bottomLeft == other.bottomLeft && bottomRight == other.bottomRight)
    }

    override fun hashCode(): Int {
        // Seeds the hash with the class-name string, then folds in each radius with the multiplier
        // 31, in the same field order that equals compares.
        var result = "${className}_".hashCode()
        result = 31 * result + topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The radii are passed clockwise from the top left: topLeft, topRight, bottomRight,
        // bottomLeft.
        return TransformationUtils.roundCorners(GlideBitmapPool(pool), toTransform, topLeft, topRight, bottomRight, bottomLeft)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key names all four radii, so radius 8 produces topLeft=8.0, topRight=8.0,
        // bottomLeft=8.0 and bottomRight=8.0 inside the id_ string.
        messageDigest.update("id_(topLeft=$topLeft, topRight=$topRight, bottomLeft=$bottomLeft, bottomRight=$bottomRight)".toByteArray(Charsets.UTF_8))
    }
}
