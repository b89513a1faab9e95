/*
 * Glide bitmap transformation that stretches an image to exactly the requested size, scaling width
 * and height independently so the aspect ratio is not kept. transform builds the scale matrix and
 * takes the output bitmap from Glide's pool, and applyMatrix draws into it under a lock shared by
 * all instances. The cache key and hashCode depend only on the class name.
 */
package com.obdatro.imageloader.option;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FitXYCorners extends BitmapTransformation {
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    /**
     * Static, so draws from every instance on every thread take turns.
     */
    private static final Lock BITMAP_DRAWABLE_LOCK = new ReentrantLock();
    private static final Paint DEFAULT_PAINT =
            new Paint(PAINT_FLAGS);
    private static final String ID = FitXYCorners.class.getName();
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Already the requested size: the input itself is returned, and no pool bitmap is taken.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }

        Matrix m = new Matrix();
        // Separate x and y factors: 200x100 into 100x100 gives 0.5 and 1.0, which halves only the
        // width.
        m.setScale(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        m.postTranslate(0, 0);
        // A source that reports no config gets ARGB_8888 for the pooled bitmap.
        Bitmap result = pool.get(outWidth, outHeight, getNonNullConfig(toTransform));
        TransformationUtils.setAlpha(toTransform, result);
        applyMatrix(toTransform, result, m);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @NonNull
    private static Bitmap.Config getNonNullConfig(@NonNull Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    private static void applyMatrix(@NonNull Bitmap inBitmap, @NonNull Bitmap targetBitmap, Matrix matrix) {
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(targetBitmap);
            canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT);
            clear(canvas);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    private static void clear(Canvas canvas) {
        canvas.setBitmap(null);
    }
}
