package com.evtanix.android.imageloader.core

import android.graphics.drawable.Drawable

/**
 * Receives the loaded image instead of the target view.
 */
interface BitmapLoadListener {
    fun onLoaded(drawable: Drawable)
}
