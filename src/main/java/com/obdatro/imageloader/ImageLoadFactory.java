/*
 * Clears the Glide request bound to an ImageView, using the RequestManager obtained for the given
 * Context.
 */
package com.obdatro.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * 说明：加载图片的工厂类
 */
@SuppressWarnings({"UnusedDeclaration"})
class ImageLoadFactory {
    /**
     * 清除Glide加载的图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     */
    public static void clear(@NonNull Context context, @NonNull ImageView imageView) {
        Glide.with(context).clear(imageView);
    }
}
