package com.evtanix.lib.hxui;

import android.util.Log;

import com.evtanix.lib.log.Logger;

/**
 * Tagged logging of the HXUI widgets, passed on to {@link Logger}. The one-letter methods are
 * short forms: a = debug, b = info, c = verbose.
 */
public final class HXUILog {

    private HXUILog() {
    }

    public static void a(String tag, String message) {
        Logger.write(Log.DEBUG, tag, message, null);
    }

    public static void a(String tag, Throwable t, String message) {
        Logger.write(Log.DEBUG, tag, message, t);
    }

    public static void b(String tag, String message) {
        Logger.write(Log.INFO, tag, message, null);
    }

    public static void c(String tag, String message) {
        Logger.write(Log.VERBOSE, tag, message, null);
    }

    public static void info(String tag, String message) {
        Logger.write(Log.INFO, tag, message, null);
    }

    public static void error(String tag, String message) {
        Logger.write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, Throwable t, String message) {
        Logger.write(Log.ERROR, tag, message, t);
    }

    public static void printException(Throwable t) {
        Logger.printStackTrace(t);
    }
}
