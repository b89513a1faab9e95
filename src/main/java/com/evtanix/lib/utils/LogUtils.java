package com.evtanix.lib.utils;

import android.util.Log;

/** Logcat logging of the SDK utilities. */
public final class LogUtils {

    private static final String TAG = "HXLog";

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable t) {
        if (t != null) {
            Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }

    /** Logs an error; with printStack the current call stack is logged with it. */
    public static void logError(String msg, boolean printStack) {
        if (printStack) {
            Log.e(TAG, String.valueOf(msg), new Throwable("stack"));
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void logError(Throwable t) {
        error(t);
    }
}
