/*
 * Gives the UI framework static logging shortcuts that forward a tag and message to Logger.write
 * with a fixed Android priority. Each short name (d, i, w, e) and its long twin (debug, info,
 * warn, error) make exactly the same call. Only the throwable overloads pass an exception through.
 */
package com.evtanix.lib.uiframework.utils;

import android.util.Log;

import com.evtanix.lib.log.Logger;

/**
 * Tagged logging for the UI framework, passed on to {@link Logger}.
 */
public final class Log4Lib {

    private Log4Lib() {
    }

    public static void d(String tag, String message) {
        Logger.write(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, String message) {
        Logger.write(Log.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        Logger.write(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message) {
        Logger.write(Log.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        Logger.write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message) {
        Logger.write(Log.WARN, tag, message, null);
    }

    public static void e(String tag, String message) {
        Logger.write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message) {
        Logger.write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        Logger.write(Log.ERROR, tag, message, t);
    }

    /**
     * No separate WTF priority is used: the throwable's toString becomes the message at ERROR
     * level, and a null throwable yields the message "null".
     */
    public static void wtf(String tag, Throwable t) {
        Logger.write(Log.ERROR, tag, String.valueOf(t), t);
    }
}
