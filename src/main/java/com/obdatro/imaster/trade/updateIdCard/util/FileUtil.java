package com.obdatro.imaster.trade.updateIdCard.util;

import android.content.Context;

import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.io.File;

/**
 * Folders for the ID card photos: a working folder for freshly taken shots and one for the
 * photos the user accepted. Both paths end with a separator; the folders are created on demand.
 */
public class FileUtil {

    private static String ensure(String sub) {
        Context context = QuotationApplication.getApp();
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Folder of the photos just taken (temp_*.jpg). */
    public static String initPath() {
        return ensure("idcard_photo");
    }

    /** Folder of the accepted ID card photos. */
    public static String initPathForIDCard() {
        return ensure("idcard");
    }
}
