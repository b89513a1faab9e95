package com.evtanix.android.imageloader.core

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.evtanix.android.imageloader.core.data.RoundingParams
import com.evtanix.android.imageloader.core.data.ScaleType

/**
 * One image request: what to load (url or resource) and how (placeholders, size, scaling,
 * corners, luminosity). Setters chain; [into] hands it to the loader strategy.
 */
class ImageLoaderOptions internal constructor(private val strategyProvider: () -> ImageLoaderStrategy) {

    var url: String? = null
        private set
    var resourceId: Int = 0
        private set

    private var placeholderResId = 0
    private var placeholderDrawable: Drawable? = null
    private var errorResId = 0
    private var errorDrawable: Drawable? = null
    private var fallbackResId = 0
    private var fallbackDrawable: Drawable? = null

    var width: Int = 0
        private set
    var height: Int = 0
        private set
    var scaleType: ScaleType? = null
        private set
    var roundingParams: RoundingParams? = null
        private set
    var luminosity: Float? = null
        private set

    fun placeholderResId(): Int = placeholderResId
    fun placeholderDrawable(): Drawable? = placeholderDrawable
    fun errorResId(): Int = errorResId
    fun errorDrawable(): Drawable? = errorDrawable
    fun fallbackResId(): Int = fallbackResId
    fun fallbackDrawable(): Drawable? = fallbackDrawable

    /** Loads from a url (null or empty shows the fallback image). */
    fun load(url: String?): ImageLoaderOptions = apply {
        this.url = url
        this.resourceId = 0
    }

    /** Loads a drawable resource. */
    fun load(resourceId: Int): ImageLoaderOptions = apply {
        this.resourceId = resourceId
        this.url = null
    }

    fun placeholder(resId: Int): ImageLoaderOptions = apply { placeholderResId = resId }
    fun placeholder(drawable: Drawable?): ImageLoaderOptions = apply { placeholderDrawable = drawable }
    fun error(resId: Int): ImageLoaderOptions = apply { errorResId = resId }
    fun error(drawable: Drawable?): ImageLoaderOptions = apply { errorDrawable = drawable }
    fun fallback(resId: Int): ImageLoaderOptions = apply { fallbackResId = resId }
    fun fallback(drawable: Drawable?): ImageLoaderOptions = apply { fallbackDrawable = drawable }

    fun override(width: Int, height: Int): ImageLoaderOptions = apply {
        this.width = width
        this.height = height
    }

    fun scaleType(scaleType: ScaleType?): ImageLoaderOptions = apply { this.scaleType = scaleType }
    fun centerCrop(): ImageLoaderOptions = scaleType(ScaleType.CENTER_CROP)
    fun fitCenter(): ImageLoaderOptions = scaleType(ScaleType.FIT_CENTER)

    /** Rounds all corners by [radius] pixels. */
    fun cornerRadius(radius: Float): ImageLoaderOptions = apply {
        roundingParams = RoundingParams(radius, false)
    }

    /** Crops the image to a circle. */
    fun circle(): ImageLoaderOptions = apply { roundingParams = RoundingParams(0f, true) }

    /** Scales the colour channels by [luminosity] (1 = unchanged). */
    fun luminosity(luminosity: Float): ImageLoaderOptions = apply { this.luminosity = luminosity }

    fun into(imageView: ImageView?) {
        into(imageView, null)
    }

    /**
     * Starts the load into [imageView]; with a [listener] the image goes to the listener instead.
     */
    fun into(imageView: ImageView?, listener: BitmapLoadListener?) {
        imageView ?: return
        val strategy = strategyProvider()
        if (resourceId != 0) {
            strategy.load(imageView, resourceId, this, listener)
        } else {
            strategy.load(imageView, url ?: "", this, listener)
        }
    }
}
