/*
 * Thin wrappers over android.util.Log; debug always uses the Downloader tag, the others take the
 * caller's tag.
 */
package com.evtanix.lib.downloader.core.util;

/** Logging of the downloader (and of callers that share its tag style). */
public final class Log {

    private static final String TAG = "Downloader";

    private Log() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text null before it reaches the platform
        // log.
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }
}
