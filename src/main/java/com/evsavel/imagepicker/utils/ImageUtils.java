package com.evsavel.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads picked images. */
public class ImageUtils {

    /** The image file decoded, scaled down so its longer side is at most 2048 px; null if unreadable. */
    public static Bitmap getBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
