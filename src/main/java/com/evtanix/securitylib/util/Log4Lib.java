package com.evtanix.securitylib.util;

import android.util.Log;

import java.util.Locale;

/**
 * Log facade of the SDK's libraries: every level goes to android.util.Log, messages may carry
 * String.format arguments. Calls without a tag log under {@link #DEFAULT_TAG}.
 */
public final class Log4Lib {

    public static final String DEFAULT_TAG = "Log4Lib";

    /** Whether detailed (debug) logging is on; off unless a debug build turns it on. */
    public static boolean a = false;

    private Log4Lib() {
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.ROOT, msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    private static void print(int priority, String tag, String msg, Object... args) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, format(msg, args));
    }

    public static void a(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void info(String msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void warn(String msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void error(String msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void verboseWithTag(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, msg, args);
    }

    public static void debugWithTag(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void infoWithTag(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void errorWithTag(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void errorWithThrowable(Throwable t, String msg, Object... args) {
        Log.e(DEFAULT_TAG, format(msg, args), t);
    }

    public static void logTrace(String msg) {
        print(Log.VERBOSE, DEFAULT_TAG, msg);
    }

    public static void logTrace(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, msg, args);
    }

    public static void logTraceWithTag(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, msg, args);
    }

    public static void logInfo(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void logWarn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void logWarnWithTag(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void logError(Throwable t, String msg, Object... args) {
        Log.e(DEFAULT_TAG, format(msg, args), t);
    }

    public static void logErrorWithTag(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag == null ? DEFAULT_TAG : tag, format(msg, args), t);
    }

    public static void logThrowable(Throwable t) {
        Log.e(DEFAULT_TAG, "", t);
    }

    public static void printStackTrace(Throwable t) {
        Log.w(DEFAULT_TAG, Log.getStackTraceString(t));
    }

    public static void wtf(String tag, Throwable t) {
        Log.wtf(tag == null ? DEFAULT_TAG : tag, t);
    }

    /** Logs bytes as hex, 16 a line. */
    public static void dumpBytes(byte[] bytes) {
        if (bytes == null) {
            debug("null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format(Locale.ROOT, "%02x ", bytes[i] & 0xff));
            if (i % 16 == 15) {
                sb.append('\n');
            }
        }
        debug(sb.toString());
    }
}
