package com.obdatro.imaster.utils.image;

import android.text.TextUtils;

/**
 * Mime type constants passed to openCamera and openGallery.
 */
public final class ImageType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static boolean isContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return path.startsWith("content://");
        }
    }
}
