package com.evtanix.android.imageloader

import com.evtanix.android.imageloader.core.ImageLoaderOptions
import com.evtanix.android.imageloader.core.ImageLoaderStrategy
import com.evtanix.android.imageloader.glide.GlideImageLoaderStrategy
import com.evtanix.router.Router

/**
 * Entry point for loading images into views:
 * `ImageLoader.getInstance().load(url).placeholder(id).into(imageView)`.
 * The engine is the ImageLoaderStrategy registered with the router (the Glide one by default).
 */
class ImageLoader private constructor() {

    private val strategy: ImageLoaderStrategy by lazy {
        try {
            Router.getService(ImageLoaderStrategy::class.java)
        } catch (e: Exception) {
            null
        } ?: GlideImageLoaderStrategy()
    }

    /** A new, empty request. */
    fun request(): ImageLoaderOptions = ImageLoaderOptions { strategy }

    fun load(url: String?): ImageLoaderOptions = request().load(url)

    fun loadUrl(url: String?): ImageLoaderOptions = load(url)

    fun load(resourceId: Int): ImageLoaderOptions = request().load(resourceId)

    fun loadResource(resourceId: Int): ImageLoaderOptions = load(resourceId)

    companion object {
        @get:JvmName("instance")
        val instance: ImageLoader by lazy { ImageLoader() }

        @JvmStatic
        fun getInstance(): ImageLoader = instance

        /** A new, empty request on the shared loader. */
        @JvmStatic
        fun create(): ImageLoaderOptions = instance.request()
    }
}
