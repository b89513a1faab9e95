/*
 * Builds and runs Glide image requests behind a fluent API: setters record a scale type, corners,
 * cache, size and downsample strategy into a lazily created ImageLoadOptions, and keep
 * placeholder, error id, listener and decode type in fields. Those values are read only when a
 * terminal call runs, so every setter must come before load, loadBitmap or preload.
 * getRequestBuilder picks the Glide decode type and attaches callbacks that forward the result to
 * the ImageLoadListener, and on failure post a fallback load of the error or placeholder id into
 * the view. loadBitmap blocks on a FutureTarget on the io scheduler, and GlideTargetDisposable
 * clears that request if the subscriber disposes before the bitmap is emitted.
 */
package com.obdatro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obdatro.imageloader.listener.ImageLoadListener;
import com.obdatro.imageloader.option.ImageCacheType;
import com.obdatro.imageloader.option.ImageLoadType;
import com.obdatro.imageloader.option.ImageScaleType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * 说明：加载图片的请求构造类
 */
@SuppressWarnings("UnusedDeclaration")
public final class ImageLoadBuilder {

    /**
     * Bound once in the constructor through Glide.with(context), so every request made here
     * follows that context's lifecycle.
     */
    private final RequestManager manager;

    /**
     * Passed unchanged to Glide's load; the ImageLoader entry points supply a String, Integer,
     * File, Uri, byte array or Bitmap.
     */
    private final Object resourceModel;

    /**
     * Stays null until a setter first calls getOptions; while null, requests are built with
     * Glide's default options.
     */
    private ImageLoadOptions options;

    /**
     * Used both as the in-progress placeholder in load(ImageView) and as the failure fallback when
     * no error id is set.
     */
    private Integer placeHolder;

    /**
     * Kept only in this builder and never put into the RequestOptions; it takes effect solely
     * through the fallback load in loadOthers.
     */
    private Integer errorHolder;

    private ImageLoadType imageLoadType = ImageLoadType.DRAWABLE_TYPE;

    private ImageLoadListener loadListener;

    /**
     * Set only by setDownsampleStrategy; while it is null, load(ImageView) installs a strategy
     * built from the target view.
     */
    private DownsampleStrategy strategy;

    ImageLoadBuilder(@NonNull Context context, @NonNull Object resourceModel) {
        this.manager = Glide.with(context);
        this.resourceModel = resourceModel;
    }

    /**
     * 加载图片到ImageView
     *
     * @param view 目标ImageView
     */
    public void load(@NonNull ImageView view) {
        // The placeholder is set on the main request itself, so it shows in the view while that
        // request loads.
        if (strategy == null) {
            // Every call without an explicit strategy writes a new view-based strategy into the
            // options, and this also creates the options if none were set.
            getOptions().setDownsampleStrategy(new IMasterDownsampleStrategy(view));
        }
        RequestBuilder<?> request = getRequestBuilder(view).load(resourceModel);
        if (placeHolder != null) {
            request = request.placeholder(placeHolder);
        }
        // Glide's into replaces any request already bound to this view, so reusing a view cancels
        // its earlier load.
        request.into(view);
    }

    /**
     * A size of 0 by 0 sets no override, so the bitmap is requested at the size submit() chooses
     * by default.
     */
    public Observable<Bitmap> loadBitmap() {
        return loadBitmap(0, 0);
    }

    public Observable<Bitmap> loadBitmap(int width, int height) {
        // Only a pair of positive values sets an override; for example, (300, 0) leaves any
        // earlier size in place.
        if (width > 0 && height > 0) {
            widthAndHeight(width, height);
        }
        // Observable.create defers the work to subscription, so each subscriber starts its own
        // Glide request.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Throwable {
                        requestBitmap(e);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预加载图片到缓存
     */
    public void preload() {
        // A null view skips the fallback load on failure, so only the listener hears about it;
        // Glide's no-argument preload loads at the original size.
        getRequestBuilder(null).load(resourceModel).preload();
    }

    /**
     * 预加载图片到缓存
     */
    public void preload(int width, int height) {
        getRequestBuilder(null).load(resourceModel).preload(width, height);
    }

    /**
     * 设置图片缩放类型
     *
     * @param type 缩放类型
     * @return 当前构造类
     */
    @NonNull
    public ImageLoadBuilder scaleType(@NonNull ImageScaleType type) {
        // A later scale type replaces an earlier one; rounded corners are stored separately and
        // still apply.
        getOptions().scaleType(type);
        return this;
    }

    /**
     * 设置图片缓存类型
     */
    @NonNull
    public ImageLoadBuilder diskCacheStrategy(@NonNull ImageCacheType type) {
        getOptions().cacheType(type);
        return this;
    }

    /**
     * Setting a strategy here keeps load(ImageView) from replacing it; passing null restores the
     * view-based default, but the options keep any strategy already set, because ImageLoadOptions
     * ignores null.
     */
    public ImageLoadBuilder setDownsampleStrategy(IMasterDownsampleStrategy strategy) {
        this.strategy = strategy;
        getOptions().setDownsampleStrategy(strategy);
        return this;
    }

    public void clear(ImageView imageView) {
        if (manager != null) {
            manager.clear(imageView);
        }
    }

    /**
     * The callbacks read this field when they fire rather than when the request is built, so a
     * listener swapped in afterwards is the one notified.
     */
    public ImageLoadBuilder listener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public ImageLoadBuilder placeholder(Integer placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    /**
     * Uses one radius for all four corners; for example, round(12) becomes round(12, 12, 12, 12).
     */
    public ImageLoadBuilder round(float radius) {
        return round(radius, radius, radius, radius);
    }

    public ImageLoadBuilder round(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        getOptions().round(topLeft, topRight, bottomRight, bottomLeft);
        return this;
    }

    public ImageLoadBuilder skipMemoryCache(boolean skipMemoryCache) {
        getOptions().skipMemoryCache(skipMemoryCache);
        return this;
    }

    public ImageLoadBuilder error(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    /**
     * Both values must be positive; for example, (200, 0) is ignored and any earlier override
     * stays.
     */
    public ImageLoadBuilder widthAndHeight(int width, int height) {
        if (width > 0 && height > 0) {
            getOptions().widthAndHeight(width, height);
        }
        return this;
    }

    @NonNull
    public ImageLoadBuilder centerCrop() {
        return scaleType(ImageScaleType.CENTER_CROP);
    }

    @NonNull
    public ImageLoadBuilder fitCenter() {
        return scaleType(ImageScaleType.FIT_CENTER);
    }

    public ImageLoadBuilder circleCrop() {
        return scaleType(ImageScaleType.CIRCLE_CROP);
    }

    public ImageLoadBuilder centerInside() {
        scaleType(ImageScaleType.CENTER_INSIDE);
        return this;
    }

    public ImageLoadBuilder fitXY() {
        scaleType(ImageScaleType.FIT_XY);
        return this;
    }

    /**
     * 设置加载图片的类型（默认为{@link ImageLoadType#DRAWABLE_TYPE}）
     *
     * @param imageLoadType 加载图片的类型
     */
    public ImageLoadBuilder as(ImageLoadType imageLoadType) {
        // Must not be null, since the switch in getRequestBuilder throws NullPointerException on a
        // null enum.
        this.imageLoadType = imageLoadType;
        return this;
    }

    /**
     * Chooses the Glide resource type from imageLoadType, attaches status callbacks, applies the
     * options rebuilt at this moment, and returns a builder already loaded with resourceModel.
     */
    RequestBuilder<?> getRequestBuilder(ImageView imageView) {
        RequestBuilder builder = null;
        switch (imageLoadType) {
            case DRAWABLE_TYPE:
                // Both callbacks return false so Glide goes on with its own handling and the
                // target still gets the image or the failure.
                builder = manager.asDrawable().addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The view is null for preload, so there is nothing to show a fallback in.
                        if (imageView != null) {
                            loadOthers(imageView, getErrorOrPlaceHolder());
                        }
                        if (loadListener != null) {
                            loadListener.onLoadFailed(resourceModel);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadSuccess(resourceModel, resource);
                        }
                        return false;
                    }
                });
                break;
            // The GIF, bitmap and file branches repeat the drawable callbacks with their own
            // resource type; with FILE_TYPE the listener receives the File Glide produces rather
            // than a decoded image.
            case GIF_TYPE:
                builder = manager.asGif().listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (imageView != null) {
                            loadOthers(imageView, getErrorOrPlaceHolder());
                        }
                        if (loadListener != null) {
                            loadListener.onLoadFailed(resourceModel);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadSuccess(resourceModel, resource);
                        }
                        return false;
                    }
                });
                break;
            case BITMAP_TYPE:
                builder = manager.asBitmap().listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (imageView != null) {
                            loadOthers(imageView, getErrorOrPlaceHolder());
                        }
                        if (loadListener != null) {
                            loadListener.onLoadFailed(resourceModel);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadSuccess(resourceModel, resource);
                        }
                        return false;
                    }
                });
                break;
            case FILE_TYPE:
                builder = manager.asFile().listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (imageView != null) {
                            loadOthers(imageView, getErrorOrPlaceHolder());
                        }
                        if (loadListener != null) {
                            loadListener.onLoadFailed(resourceModel);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadSuccess(resourceModel, resource);
                        }
                        return false;
                    }
                });
                break;
        }

        // Calling build() here reapplies the current transformations, so options changed before
        // this call are all included.
        if (options != null) {
            builder.apply(options.build());
        }
        return builder.load(resourceModel);
    }

    private ImageLoadOptions getOptions() {
        if (options == null) {
            options = new ImageLoadOptions();
        }
        return options;
    }

    /**
     * Runs through the view's post, so the fallback starts after the failing request's callback
     * has returned; it reuses the same options, so the fallback gets the same scaling, corners and
     * size as the image would have.
     */
    private void loadOthers(ImageView imageView, Integer integer) {
        imageView.post(() -> {
            if (options != null) {
                manager.load(integer)
                        .apply(options.build())
                        .into(imageView);
            } else {
                manager.load(integer).into(imageView);
            }
        });
    }

    /**
     * Runs on the io thread that loadBitmap subscribes on and blocks there until Glide delivers
     * the bitmap or fails.
     */
    private void requestBitmap(ObservableEmitter<Bitmap> e) {
        FutureTarget<Bitmap> bitmapFutureTarget;
        // skipMemoryCache(true) keeps this bitmap request from reading or writing Glide's memory
        // cache.
        bitmapFutureTarget = manager.asBitmap()
                .load(resourceModel)
                .apply(getOptions()
                        .build()
                        .skipMemoryCache(true))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed(resourceModel);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onLoadSuccess(resourceModel, resource);
                        }
                        return false;
                    }
                }).submit();

        // The disposable is registered before the blocking get, so disposing while waiting clears
        // the request and ends the wait.
        GlideTargetDisposable disposable = new GlideTargetDisposable(manager, bitmapFutureTarget);
        e.setDisposable(disposable);
        try {
            Bitmap bitmap = bitmapFutureTarget.get();
            // A null or recycled bitmap can't be used by the subscriber, so it is reported as an
            // error rather than emitted.
            if (bitmap == null || bitmap.isRecycled()) {
                e.onError(new RuntimeException("Bitmap is recycled! Also Error bitmap is null."));
            } else {
                // Marked delivered before emitting, because the emitter disposes its resource
                // after onComplete, and clearing the target then would release the bitmap just
                // handed out.
                disposable.keepResource();
                e.onNext(bitmap);
                e.onComplete();
            }
        } catch (ExecutionException | InterruptedException | CancellationException ex) {
            ex.printStackTrace();
            // tryOnError sends nothing if the subscriber has already disposed, as happens when the
            // cancellation came from dispose itself.
            e.tryOnError(ex);
        }
    }

    /**
     * Prefers the error id; for example, with no error id and placeholder 5 it returns 5, and with
     * neither it returns null.
     */
    private Integer getErrorOrPlaceHolder() {
        return errorHolder == null ? placeHolder : errorHolder;
    }

    /**
     * Ties an Rx subscription to a FutureTarget, so disposing before the bitmap is delivered
     * releases the Glide request.
     */
    private static class GlideTargetDisposable implements Disposable {

        private final RequestManager requestManager;

        private final FutureTarget<Bitmap> bitmapFutureTarget;

        public GlideTargetDisposable(RequestManager requestManager, FutureTarget<Bitmap> bitmapRequestBuilder) {
            this.requestManager = requestManager;
            this.bitmapFutureTarget = bitmapRequestBuilder;
        }

        private volatile boolean disposed;

        /**
         * Volatile because keepResource runs on the io thread while dispose may run on another
         * thread.
         */
        private volatile boolean delivered;

        private void keepResource() {
            delivered = true;
        }

        @Override
        public void dispose() {
            // After delivery the request is left alone, so the bitmap the subscriber holds is not
            // released back to Glide.
            if (bitmapFutureTarget != null && !delivered) {
                requestManager.clear(bitmapFutureTarget);
            }
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
