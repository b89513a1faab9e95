/*
 * Builds a Glide request for a URL or a resource id, applies the library's loading options to it,
 * and starts the load into an ImageView. Each load overload creates the RequestBuilder and passes
 * it to handleOptions. handleOptions sets the placeholder, error and fallback images, an override
 * size, and one MultiTransformation built by getTransformations. When a listener is given, a
 * custom ImageViewTarget hands the loaded drawable to it. handleOptions runs before into because
 * into starts the request.
 */
package com.evtanix.android.imageloader.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.target.ImageViewTarget
import com.evtanix.android.imageloader.core.BitmapLoadListener
import com.evtanix.android.imageloader.core.ImageLoaderOptions
import com.evtanix.android.imageloader.core.ImageLoaderStrategy
import com.evtanix.android.imageloader.core.Util
import com.evtanix.android.imageloader.core.data.ScaleType
import com.evtanix.android.imageloader.glide.transformations.LuminosityFilterTransformation
import com.evtanix.android.imageloader.glide.transformations.RoundTransformation

/**
 * function : glide加载策略
 */
class GlideImageLoaderStrategy: ImageLoaderStrategy {

    /**
     * For each of the placeholder, error and fallback images, a non-zero resource id wins, and the
     * drawable is used only when the id is 0.
     */
    private fun handleOptions(context: Context, glide: RequestBuilder<Drawable>, options: ImageLoaderOptions) {
        options.apply {
            //占位图
            if (placeholderResId() != 0) {
                glide.placeholder(placeholderResId())
            } else if (placeholderDrawable() != null) {
                glide.placeholder(placeholderDrawable())
            }

            //加载失败图
            if (errorResId() != 0) {
                glide.error(errorResId())
            } else if (errorDrawable() != null) {
                glide.error(errorDrawable())
            }

            //url为空的占位图
            if (fallbackResId() != 0) {
                glide.fallback(fallbackResId())
            } else if (fallbackDrawable() != null) {
                glide.fallback(fallbackDrawable())
            }

            //设置最终加载图片的宽高
            if (Util.isValidSize(width, height)) {
                // Applied only when Util.isValidSize accepts the pair; otherwise no override is
                // set and Glide sizes the image from the target.
                glide.override(width, height)
            }


            //组合变换
            getTransformations(context, this)
                .apply {
                    // One MultiTransformation applies the list in order, scaling first, then
                    // rounding, then luminosity. An empty list skips transform entirely.
                    if (size > 0) {
                        glide.transform(MultiTransformation(this))
                    }
                }
        }

    }

    /** 根据选项组合缩放、圆角和亮度变换 */
    private fun getTransformations(context: Context, options: ImageLoaderOptions): ArrayList<Transformation<Bitmap>> {
        // Each option that is null adds nothing, so the list can be empty.
        return arrayListOf<Transformation<Bitmap>>()
            .apply {
                options.apply {
                    //缩放
                    scaleType?.let {
                        // This when is a statement, so a ScaleType other than these two adds no
                        // scaling step.
                        when (it) {
                            ScaleType.FIT_CENTER -> add(FitCenter())
                            ScaleType.CENTER_CROP -> add(CenterCrop())
                        }
                    }
                    //圆角
                    roundingParams?.apply {
                        // A circle takes precedence, and the radius is then ignored.
                        if (isCircle) {
                            add(CircleCrop())
                        } else {
                            // The single-radius constructor gives all four corners the same
                            // radius.
                            add(RoundTransformation(this.radius))
                        }
                    }
                    //亮度
                    luminosity?.let {
                        it.toFloat().let {lum->
                            if (lum != 1.0f) { add(LuminosityFilterTransformation(lum)) }
                        }
                    }
                }
            }
    }

    /**
     * The variable glide holds the configured builder, and into starts the load only after
     * handleOptions has finished.
     */
    override fun load(imageView: ImageView, url: String, options: ImageLoaderOptions, bitmapLoadListener: BitmapLoadListener?) {
        //加载url
        val glide: RequestBuilder<Drawable> = Glide.with(imageView.context).load(url)
        handleOptions(imageView.context, glide, options)
        // let returns the non-null Target from into, so the elvis branch runs only when no
        // listener is passed.
        bitmapLoadListener?.let {
            //回调加载状态
            glide.into(object : ImageViewTarget<Drawable>(imageView) {
                override fun setResource(resource: Drawable?) {
                    // The loaded drawable goes to onLoaded instead of being set on the view by
                    // this target. A null resource, which the target gets when a load starts or is
                    // cleared, is dropped.
                    resource?.let {
                        bitmapLoadListener.onLoaded(it)
                    }
                }
            })
        }?: glide.into(imageView)
    }

    /**
     * Same flow as the URL overload, with an Android resource id as the model.
     */
    override fun load(imageView: ImageView, resourceId: Int, options: ImageLoaderOptions, bitmapLoadListener: BitmapLoadListener?) {
        //加载资源id
        val glide: RequestBuilder<Drawable> = Glide.with(imageView.context).load(resourceId)
        handleOptions(imageView.context, glide, options)
        bitmapLoadListener?.let {
            //回调加载状态
            glide.into(object : ImageViewTarget<Drawable>(imageView) {
                override fun setResource(resource: Drawable?) {
                    resource?.let {
                        bitmapLoadListener.onLoaded(it)
                    }
                }
            })
        }?: glide.into(imageView)
    }
}
