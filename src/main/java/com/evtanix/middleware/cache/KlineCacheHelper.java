/*
 * Manages K-line cache files under a fixed subdirectory of external storage: building paths,
 * opening streams, checking existence and deleting. Each per-file method goes through
 * getCacheFile, which returns null when the storage directory is unavailable. The stream openers
 * return null on any failure after printing the stack trace, and closing a returned stream is up
 * to the caller.
 */
package com.evtanix.middleware.cache;

import android.text.TextUtils;

import com.evtanix.lib.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KlineCacheHelper {
    //确保缓存目录存在
    public static void ensureCacheDirectory() {
        if (FileUtils.isExternalStorageAvailable()) {
            File dir = new File(getKlineCacheDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public static String getEasyReadKlineDir() {
        // Builds the easy-read K-line path the same way getKlineCacheDir builds its path, giving
        // null when the storage directory is unavailable; nothing else in this file uses it.
        return FileUtils.getExternalStorageDir() != null ? FileUtils.getExternalStorageDir().getAbsolutePath() + "/hexin/easyread_kline/" : null;
    }

    public static String getKlineCacheDir() {
        return FileUtils.getExternalStorageDir() != null ? FileUtils.getExternalStorageDir().getAbsolutePath() + "/hexin/kline4/" : null;
    }

    public static InputStream openInputStream(String fileName) {
        File file = getCacheFile(fileName);
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

    public static OutputStream openOutputStream(String fileName) {
        File file = getCacheFile(fileName);
        if (file == null) {
            return null;
        }

        FileOutputStream fos = null;
        try {
            // createNewFile throws IOException when the parent directory is missing, so
            // ensureCacheDirectory should run first; that exception is printed and null is
            // returned. FileOutputStream truncates an existing file.
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fos;
    }

    public static File getCacheFile(String fileName) {
        String dir = getKlineCacheDir();
        // TextUtils.isEmpty also covers the null returned when the storage directory is
        // unavailable.
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        return new File(dir, fileName);
    }

    public static boolean isCacheFileExists(String fileName) {
        // Only this method checks storage availability before building the path.
        if (FileUtils.isExternalStorageAvailable()) {
            File file = getCacheFile(fileName);
            return (file != null) && file.exists();
        }
        return false;
    }

    public static boolean deleteCacheFile(String fileName) {
        File file = getCacheFile(fileName);
        if (file == null) {
            return false;
        }
        return FileUtils.deleteFile(file);
    }
}
