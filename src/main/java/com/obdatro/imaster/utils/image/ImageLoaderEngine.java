/*
 * Gives the picture picker one shared loader that sends its image requests to Glide. Folder covers
 * and grid thumbnails are decoded at fixed sizes and centre-cropped. The large preview instead
 * chooses between the subsampling long-image view and the plain image view.
 */
package com.obdatro.imaster.utils.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture picker's image loader, backed by Glide. */
public class ImageLoaderEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call; that method is synchronized, so concurrent
     * callers get the same object.
     */
    private static ImageLoaderEngine instance;

    private ImageLoaderEngine() {
    }

    public static synchronized ImageLoaderEngine createGlideEngine() {
        if (instance == null) {
            instance = new ImageLoaderEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Large previews: long images go to the subsampling view, others to the plain image view. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        if (longImageView != null && longImageView.getVisibility() == android.view.View.VISIBLE) {
            longImageView.setQuickScaleEnabled(true);
            // A url beginning with "/" is treated as a local file path and wrapped as a file uri;
            // any other string is parsed as a uri.
            longImageView.setImage(ImageSource.uri(url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url)));
        } else {
            Glide.with(context).load(url).into(imageView);
        }
        // Called as soon as the load has been handed to the view or to Glide, since neither call
        // waits for the image.
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as a bitmap at 180 by 180 and cropped to fill the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells use a 200 by 200 decode size, cropped to fill.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
