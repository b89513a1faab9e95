/*
 * Collects the image options for one request and turns them into a single Glide RequestOptions.
 * Cache, size, downsample and memory settings are written straight into that object, while the
 * scale and rounding transformations are held in fields and combined only when build() runs.
 * build() returns the same RequestOptions instance every time, so settings add up across calls and
 * callers share one object.
 */
package com.obdatro.imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obdatro.imageloader.option.FitXYCorners;
import com.obdatro.imageloader.option.ILoadOption;
import com.obdatro.imageloader.option.ImageCacheType;
import com.obdatro.imageloader.option.ImageScaleType;

class ImageLoadOptions implements ILoadOption {

    private final RequestOptions requestOptions;

    /**
     * Holds at most one corner transformation; a later round call replaces the earlier one.
     */
    private BitmapTransformation roundTransformation;

    /**
     * The scale transformation from the most recent scaleType call, or null if none was chosen.
     */
    private BitmapTransformation transformation;

    public ImageLoadOptions() {
        this.requestOptions = new RequestOptions();
    }

    @Override
    public void error(int errorHolder) {
        requestOptions.error(errorHolder);
    }

    /**
     * A null strategy is ignored, leaving any earlier one in place.
     */
    public void setDownsampleStrategy(DownsampleStrategy downsampleStrategy) {
        if (downsampleStrategy != null) {
            requestOptions.downsample(downsampleStrategy);
        }
    }


    @Override
    public void round(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Radii are given clockwise from the top-left corner, matching GranularRoundedCorners.
        this.roundTransformation = new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public void scaleType(@NonNull ImageScaleType type) {
        switch (type) {
            case FIT_CENTER:
                transformation = new FitCenter();
                break;
            case CENTER_CROP:
                transformation = new CenterCrop();
                break;
            case FIT_XY:
                // FitXYCorners is this project's own transformation, used for FIT_XY.
                transformation = new FitXYCorners();
                break;
            case CIRCLE_CROP:
                transformation = new CircleCrop();
                break;
            case CENTER_INSIDE:
                transformation = new CenterInside();
                break;
        }
    }

    @Override
    public void cacheType(@NonNull ImageCacheType type) {
        // Each ImageCacheType maps to the Glide DiskCacheStrategy of the same name.
        switch (type) {
            case ALL:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case DATA:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case NONE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case RESOURCE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case AUTOMATIC:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }
    }

    @Override
    public void widthAndHeight(int width, int height) {
        requestOptions.override(width, height);
    }

    private void setRequest() {
        // When both are set, scaling runs first and rounding second; for example, centerCrop with
        // round(8) crops to the target size and then rounds the corners of the cropped image by 8.
        if (roundTransformation != null && transformation != null) {
            requestOptions.transform(transformation, roundTransformation);
        } else {
            if (transformation != null) {
                requestOptions.transform(transformation);
            } else if (roundTransformation != null) {
                requestOptions.transform(roundTransformation);
            }
        }
    }

    @Override
    public void skipMemoryCache(boolean skipMemoryCache) {
        requestOptions.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    public RequestOptions build() {
        // The transformations are recomputed on each build, so a scale type or rounding set after
        // an earlier build still takes effect.
        setRequest();
        return requestOptions;
    }
}
