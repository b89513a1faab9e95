/*
 * Wraps a Glide BitmapPool in the library's IBitmapPool interface and forwards get and put
 * unchanged, so shared transformation code can borrow and return Glide's bitmaps.
 */
package com.evtanix.android.imageloader.glide

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.evtanix.android.imageloader.core.IBitmapPool

/**
 * function : bitmapPool
 */
class GlideBitmapPool(private val bitmapPool: BitmapPool): IBitmapPool {
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return bitmapPool.get(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        return bitmapPool.put(bitmap)
    }
}
