/*
 * Lets an implementation found through Router take over image loading. Both methods return false
 * by default and load nothing, so an implementation overrides only the loads it handles.
 */
package com.evtanix.component.wt.homepage.service

import android.view.View
import android.widget.ImageView
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.router.Router

interface IHomeImageLoaderService {

    companion object {
        @JvmStatic
        val service: IHomeImageLoaderService?
            get() = Router.getService(IHomeImageLoaderService::class.java)
    }

    fun onImageLoad(item: NodeItemData, imageView: ImageView):Boolean = false

    fun onBitmapLoad(url:String,view:View?):Boolean = false

}
