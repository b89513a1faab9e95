/*
 * Loads remote images whose URLs are stored as string resources. The load is skipped when the
 * context is a finishing or destroyed Activity. The themed variant picks one of two URL resources
 * by the current theme, then follows the same path through loadImageFromResId.
 */
package com.evtanix.util.online_res

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.evtanix.android.imageloader.ImageLoader
import com.evtanix.android.theme.ThemeManager

/**
 * HQ线上资源加载相应
 */
class OnlineResUtil {


    companion object {

        /**
         * 加载网络图片
         *
         * @param context      上下文
         * @param imageView    目标View
         * @param urlStrResId  网络图片地址资源id
         */
        fun loadImageFromResId(context: Context, imageView: ImageView, urlStrResId: Int) {
            // The resource is resolved before the lifecycle check, so an invalid id fails even for
            // a destroyed Activity.
            val urlStr = context.resources.getString(urlStrResId)
            if (isActivityDestroyed(context)) {
                return
            }
            ImageLoader.getInstance().load(urlStr).into(imageView)
        }


        /**
         * 这个activity是否被销毁
         */
        fun isActivityDestroyed(context: Context?): Boolean {
            // Contexts that are not Activities, including null and application contexts, are never
            // reported as destroyed.
            if (context is Activity) {
                return context.isFinishing or context.isDestroyed
            }
            return false
        }

        /**
         * 根据对应主题的不同，加载不同的网络图片
         *
         * @param context                上下文
         * @param imageView              目标View
         * @param urlStrResId            亮色主题网络图片地址资源id
         * @param urlStrNightResId       夜间主题网络图片地址资源id
         */
        fun loadThemedImage(
                context: Context,
                imageView: ImageView,
                urlStrResId: Int,
                urlStrNightResId: Int
        ) {
            // Theme value 0 selects the light URL; any other value selects the night URL.
            if (ThemeManager.getCurrentTheme() == 0) {
                loadImageFromResId(context, imageView, urlStrResId)
            } else {
                loadImageFromResId(context, imageView, urlStrNightResId)
            }
        }
    }
}
