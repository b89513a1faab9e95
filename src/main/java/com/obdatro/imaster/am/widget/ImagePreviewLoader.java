/*
 * Connects Glide to the preview library's media loader interface. Still images load as bitmaps
 * into the given ImageView with fit-center scaling and no animation, and the outcome goes to the
 * library's MySimpleTarget. The other methods pass fragment stop and memory-clear events on to
 * Glide.
 */
package com.obdatro.imaster.am.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImagePreviewLoader implements IZoomMediaLoader {


    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context).asBitmap().load(path).dontAnimate().apply(new RequestOptions().fitCenter()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                simpleTarget.onLoadFailed(null);
                // Returning false tells Glide the event is not consumed, so its normal handling on
                // the target still runs after the callback.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                // Returning false here too, so Glide still puts the loaded bitmap into the
                // ImageView.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {

    }

    @Override
    public void onStop(Fragment context) {

        // Pauses the requests Glide tracks for this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(c).clearMemory();
    }
}
