package com.obdatro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 说明：加载图片的门面类
 */
@SuppressWarnings("UnusedDeclaration")
public class ImageLoader {
    /**
     * 获取请求图片字符串的构造类
     *
     * @param context Context
     * @param path    地址字符串
     * @return 请求图片字符串的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull String path) {
        // Each call makes a new builder; a builder keeps its options, so reusing one carries
        // earlier settings into later loads.
        return new ImageLoadBuilder(context, path);
    }

    /**
     * 获取请求图片资源id的构造类
     *
     * @param context  Context
     * @param resourId 图片资源id
     * @return 请求图片资源id的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull Integer resourId) {
        // The resource id is stored as the builder's model and passed to Glide as it is.
        return new ImageLoadBuilder(context, resourId);
    }

    /**
     * 获取请求图片资源File的构造类
     *
     * @param context Context
     * @param file    图片资源File对象
     * @return 请求图片资源File的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull File file) {
        return new ImageLoadBuilder(context, file);
    }

    /**
     * 获取请求图片资源Uri的构造类
     *
     * @param context Context
     * @param uri     图片资源Uri对象
     * @return 请求图片资源Uri的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull Uri uri) {
        return new ImageLoadBuilder(context, uri);
    }

    /**
     * 获取请求图片字节数组的构造类
     *
     * @param context Context
     * @param bytes   图片字节数组
     * @return 请求图片字节数组的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull byte[] bytes) {
        return new ImageLoadBuilder(context, bytes);
    }

    /**
     * 获取请求图片Bitmap的构造类
     *
     * @param context Context
     * @param bitmap  图片的Bitmap对象
     * @return 请求图片Bitmap的构造类
     */
    public static ImageLoadBuilder with(@NonNull Context context, @NonNull Bitmap bitmap) {
        return new ImageLoadBuilder(context, bitmap);
    }

    /**
     * 获取下载图片的构造类
     *
     * @param context Context
     * @param path    网络地址
     * @return 下载图片的构造类
     */
    public static ImageDownLoadBuilder downLoad(@NonNull Context context, @NonNull String path) {
        return new ImageDownLoadBuilder(context, path);
    }

    /**
     * 清除Glide加载的图片
     *
     * @param context   上下文
     * @param imageView 目标ImageView
     */
    public static void clear(@NonNull Context context, @NonNull ImageView imageView) {
        // Same effect as Glide.with(context).clear(imageView).
        ImageLoadFactory.clear(context, imageView);
    }
}
