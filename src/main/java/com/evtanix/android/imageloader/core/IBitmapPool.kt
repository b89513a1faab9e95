package com.evtanix.android.imageloader.core

import android.graphics.Bitmap

/**
 * Pool of reusable bitmaps, backed by the image loading engine in use.
 */
interface IBitmapPool {
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun put(bitmap: Bitmap)
}
