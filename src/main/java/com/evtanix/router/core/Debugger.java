package com.evtanix.router.core;

import android.util.Log;

/**
 * Router logging through android.util.Log. Debug and info lines are written only when logging is
 * enabled; warnings and errors always. In debug mode fatal() throws so mistakes surface early.
 */
public final class Debugger {

    public static final String TAG = "Router";

    private static volatile boolean enableLog = false;
    private static volatile boolean enableDebug = false;

    private Debugger() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void setEnableDebug(boolean enable) {
        enableDebug = enable;
    }

    public static boolean isEnableDebug() {
        return enableDebug;
    }

    public static void d(String msg, Object... args) {
        if (enableLog) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void i(String msg, Object... args) {
        if (enableLog) {
            Log.i(TAG, format(msg, args));
        }
    }

    public static void w(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    /** An error that should never happen: logged, and thrown again in debug mode. */
    public static void fatal(String msg, Object... args) {
        String text = format(msg, args);
        Log.e(TAG, text);
        if (enableDebug) {
            throw new IllegalStateException(text);
        }
    }

    public static void fatal(Throwable t) {
        Log.e(TAG, "", t);
        if (enableDebug) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
