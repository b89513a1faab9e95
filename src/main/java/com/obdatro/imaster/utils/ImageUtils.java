package com.obdatro.imaster.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obdatro.imaster.R;

import java.io.File;

/** Image helpers: the avatar display options of the image loader, local bitmaps. */
public class ImageUtils {

    private static DisplayImageOptions imageOption;

    /** Avatar options: default avatar while loading or on failure, cached in memory and on disk. */
    public static synchronized DisplayImageOptions getImageOption() {
        if (imageOption == null) {
            imageOption = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageForEmptyUri(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return imageOption;
    }

    /** Decodes the file at path, or null when it is missing or not an image. */
    public static Bitmap getLocalBitmap(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
