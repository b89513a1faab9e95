/*
 * Switchable logcat logging for the SDK: every method checks the volatile enabled flag, off by
 * default, so nothing is logged until setEnabled(true); the one-argument overloads use the
 * "DratetoSDK" tag.
 */
package com.drateto.core.disklrucache;

import android.util.Log;

/** The quote SDK's log: messages go to logcat only while logging is switched on. */
public class L {

    private static final String TAG = "DratetoSDK";
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        // Null throwables are ignored; the whole trace is logged as one error entry.
        if (enabled && t != null) Log.e(TAG, Log.getStackTraceString(t));
    }
}
