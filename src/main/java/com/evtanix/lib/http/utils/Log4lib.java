/*
 * Writes messages and throwables to Logcat under one tag, behind a global on/off switch.
 */
package com.evtanix.lib.http.utils;

import android.util.Log;

/** Logging of the HTTP layer. */
public final class Log4lib {

    private static final String TAG = "OkRequest";
    /**
     * volatile so a change made on one thread is seen by logging on other threads; logging is on
     * by default.
     */
    private static volatile boolean sEnabled = true;

    private Log4lib() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void log(String msg) {
        if (sEnabled && msg != null) {
            Log.d(TAG, msg);
        }
    }

    public static void logException(Throwable t) {
        log(t);
    }

    public static void log(Throwable t) {
        // Null throwables are skipped; the stack trace goes out at warning level.
        if (sEnabled && t != null) {
            Log.w(TAG, t.toString(), t);
        }
    }
}
