package com.evtanix.android.imageloader.core

import android.widget.ImageView

/**
 * The engine that really loads images (registered through the router's service table).
 */
interface ImageLoaderStrategy {
    fun load(imageView: ImageView, url: String, options: ImageLoaderOptions, bitmapLoadListener: BitmapLoadListener?)

    fun load(imageView: ImageView, resourceId: Int, options: ImageLoaderOptions, bitmapLoadListener: BitmapLoadListener?)
}
