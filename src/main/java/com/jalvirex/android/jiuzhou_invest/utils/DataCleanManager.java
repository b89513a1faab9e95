package com.jalvirex.android.jiuzhou_invest.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** Measures and clears the app's cached data (cache folders and named databases). */
public class DataCleanManager {

    /** Bytes held by the internal and external cache folders. */
    public static long getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        size += sizeOf(context.getExternalCacheDir());
        return size;
    }

    /**
     * Empties the cache folders and deletes the databases with the given names (empty names are
     * skipped).
     */
    public static void cleanApplicationData(Context context, String... databaseNames) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (databaseNames != null) {
            for (String name : databaseNames) {
                if (!TextUtils.isEmpty(name)) {
                    context.deleteDatabase(name);
                }
            }
        }
    }

    /** Byte count as text, e.g. 1536 -> "1.5 KB" (si: powers of 1000 instead of 1024). */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
