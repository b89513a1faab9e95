package com.evtanix.lib.utils;

import android.os.Environment;

/** Whether the external storage can be used. */
public final class FileSysUtil {

    private FileSysUtil() {
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardReady() {
        return isSdcardAvailable() && FileUtils.getExternalStorageDir() != null;
    }
}
