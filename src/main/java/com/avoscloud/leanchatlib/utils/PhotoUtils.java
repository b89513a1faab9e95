/*
 * Holds shared image-loader display options for avatars and chat pictures, and shrinks a picture
 * file into a JPEG. compressImage reads only the bounds first, picks a power-of-two sample size,
 * decodes, then scales exactly to the limit before writing.
 */
package com.avoscloud.leanchatlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loader options for chat pictures and a helper that shrinks a picture into a file.
 */
public class PhotoUtils {

    /**
     * Cached in memory and on disk, decoded as RGB_565 and scaled exactly to the target view.
     */
    public static DisplayImageOptions avatarImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Same as the avatar options, but clears the view before loading so a reused row shows no
     * stale picture.
     */
    public static DisplayImageOptions normalImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true)
            .build();

    /** Options that show the given drawable while loading, for an empty url and on failure. */
    public static DisplayImageOptions getIconDisplayImageOptions(int defaultIcon) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultIcon)
                .showImageForEmptyUri(defaultIcon)
                .showImageOnFail(defaultIcon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Writes the picture at path as a JPEG to newPath, scaled down so its longer side is at most
     * maxSize pixels. Returns false when the picture cannot be read or written.
     */
    public static boolean compressImage(String path, String newPath, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions and allocates no pixels; an unreadable file leaves them
        // non-positive, which the next check rejects.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample while the next one still keeps the longer side at or above maxSize.
        // For example, with longer 4000 and maxSize 1000, 2000 gives 2, 1000 gives 4 and 500
        // stops, so the decode yields about 1000. A maxSize of 0 or below keeps 1.
        while (maxSize > 0 && longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Power-of-two decoding can leave the longer side up to twice maxSize; this exact scale
        // brings it to maxSize, with each side at least 1 pixel.
        if (maxSize > 0 && side > maxSize) {
            float scale = maxSize / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size is unchanged, so only a
            // new one replaces and frees the old.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(newPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return false;
        } finally {
            // Frees the pixels whether or not writing succeeded; try-with-resources closes the
            // stream.
            bitmap.recycle();
        }
    }
}
