package com.evtanix.lib.downloader.core.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;

import com.evtanix.lib.utils.Utils;

import java.io.File;
import java.util.concurrent.ThreadFactory;

/** Helpers of the downloader: thread factories and the size of a target uri. */
public final class Util {

    private Util() {
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return runnable -> {
            final Thread result = new Thread(runnable, name);
            result.setDaemon(daemon);
            return result;
        };
    }

    /** A content uri: its folder is made by its provider, not by the downloader. */
    public static boolean hasCustomMkdir(@NonNull Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    /** Size of what the uri holds now; 0 when unknown. */
    public static long getPriorSize(@NonNull Uri uri) {
        if (!hasCustomMkdir(uri)) {
            final String path = uri.getPath();
            return path == null ? 0 : new File(path).length();
        }
        final ContentResolver resolver = Utils.getAppContext().getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                return sizeColumn < 0 ? 0 : cursor.getLong(sizeColumn);
            }
        }
        return 0;
    }
}
