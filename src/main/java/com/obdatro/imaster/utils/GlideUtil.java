/*
 * Loads a URL into an ImageView through Glide with a placeholder and one of several transforms:
 * fit-center, circle crop, or rounded corners whose radius is given in dp. The radius is converted
 * to pixels with PxDpUtils against the application context. Each public method builds a
 * RequestOptions and hands it to the private loadImage, which binds the request to the view's
 * context.
 */
package com.obdatro.imaster.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvirex.adf.core.CoreApplication;
import com.obdatro.imageloader.option.FitXYCorners;

public class GlideUtil {
    /**
     *设置圆角
     */
    public static void loadRoundImage(String url, int placeHolder, ImageView imageView,int radius){
        // radius is in dp; OptionFactory converts it to pixels before building the transform.
        loadImage(url, imageView, OptionFactory.getRoundCornerOption(radius), placeHolder);
    }


    /**
     *设置圆角 CenterCrop
     */
    public static void loadRoundImageByCenterCrop(String url, int placeHolder, ImageView imageView, int radius){
        RequestOptions options = new RequestOptions();
        int pixels = PxDpUtils.dip2px(CoreApplication.getCoreApp(), radius);
        // Transforms run in the given order, so the image is cropped to fill the view before its
        // corners are rounded, and the rounding applies to the visible edges.
        options = options.transform(new CenterCrop(), new RoundedCorners(pixels));
        loadImage(url, imageView,options, placeHolder);
    }

    /**
     *设置圆角 FitXY
     */
    public static void loadRoundImageByFitXY(String url, int placeHolder, ImageView imageView, int radius){
        RequestOptions options = new RequestOptions();
        int pixels = PxDpUtils.dip2px(CoreApplication.getCoreApp(), radius);
        // Same order as above, with FitXYCorners taking the place of the center crop.
        options = options.transform(new FitXYCorners(), new RoundedCorners(pixels));
        loadImage(url, imageView, options, placeHolder);
    }

    /**
     *加载图片，设置占位图
     */
    public static void loadImage(String url, int placeHolder, ImageView imageView){
        loadImage(url, imageView, OptionFactory.getNormalOption(), placeHolder);
    }

    /**
     *设置圆形图片
     */
    public static void loadCircleImage(String url, int placeHolder, ImageView imageView){
        loadImage(url, imageView, OptionFactory.getCircleOption(), placeHolder);
    }

    private static void loadImage(String url, ImageView imageView, RequestOptions options, int placeHolder){
        // Glide.with on the view's context ties the request to that context, and apply merges the
        // transform into a request that already carries the placeholder.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeHolder)
                .apply(options)
                .into(imageView);
    }

    /**
     * Builds a fresh RequestOptions on each call rather than sharing one instance.
     */
    static class OptionFactory{
        static RequestOptions getRoundCornerOption(int radius){
            int pixels = PxDpUtils.dip2px(CoreApplication.getCoreApp(), radius);
            return RequestOptions.bitmapTransform(new RoundedCorners(pixels));
        }

        static RequestOptions getCircleOption(){
            return RequestOptions.bitmapTransform(new CircleCrop());
        }

        static  RequestOptions getNormalOption(){
            return RequestOptions.bitmapTransform(new FitCenter());
        }
    }
}
