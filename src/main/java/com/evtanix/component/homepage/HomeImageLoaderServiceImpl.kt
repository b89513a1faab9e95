/*
 * Loads home node images with Glide, using the item's icon as a drawable resource id for the
 * placeholder and error images. Bitmap loading falls back to the interface default.
 */
package com.evtanix.component.homepage

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.service.IHomeImageLoaderService
import com.evtanix.lib.utils.ConvertUtils

class HomeImageLoaderServiceImpl : IHomeImageLoaderService {
    override fun onBitmapLoad(url: String, view: View?): Boolean {

        return super.onBitmapLoad(url, view)
    }

    override fun onImageLoad(item: NodeItemData, imageView: ImageView): Boolean {
        // If icon cannot be converted to an int, 0 is used for both placeholder and error.
        val defaultResId = ConvertUtils.toInt(item.icon, 0)
        Glide.with(imageView)
            .load(item.imageUrl)
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(imageView)
        // Returns true as soon as the Glide request is set up, whatever the load outcome.
        return true
    }

}
