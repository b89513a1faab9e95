package com.jalvirex.mobile.account.base.utils;

import android.graphics.Bitmap;

import com.obdatro.imaster.config.tools.Utilities;

import java.io.File;

/**
 * File helpers of the account-opening module.
 */
public class FileHelper {

    /** Makes sure the folder at dirPath exists, creating missing parents. */
    public static File createFile(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** JPEG-compresses the bitmap down to about 100 KB (Utilities.compressImage). */
    public static Bitmap compressImage(Bitmap image) {
        return Utilities.compressImage(image);
    }
}
