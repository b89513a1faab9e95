/*
 * Static wrappers that forward log calls to Logger, picking a tag for each call and passing the
 * message, arguments and any throwable through unchanged.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.log.Logger;

public class Log4Lib {

    public static final String CONNECTION_INIT_TAG = "AM_CONNECTION_INIT";

    public static void error(final String msg, final Object... obj) {
        // Untagged error calls pass an empty tag, while debug and info pass null; how each is
        // handled is up to Logger.tag.
        errorWithTag("", msg, obj);
    }

    public static void debug(final String msg, final Object... obj) {
        debugWithTag(null, msg, obj);
    }

    public static void info(final String msg, final Object... obj) {
        // Logs at verbose level, not info; use infoWithTag for an info-level entry.
        verboseWithTag(null, msg, obj);
    }

    public static void verboseWithTag(final String tag, final String msg, final Object... obj) {
        Logger.tag(tag).verbose(msg, obj);
    }

    public static void errorWithThrowable(final Throwable throwable, final String msg, final Object... obj) {
        errorWithTagAndThrowable("", throwable, msg, obj);
    }

    public static void debugWithTag(final String tag, final String msg, final Object... obj) {
        Logger.tag(tag).debug(msg, obj);
    }

    public static void infoWithTag(final String tag, final String msg, final Object... obj) {
        Logger.tag(tag).info(msg, obj);
    }

    public static void errorWithTag(final String tag, final String msg, final Object... obj) {
        Logger.tag(tag).error(msg, obj);
    }

    public static void errorWithTagAndThrowable(final String tag, final Throwable throwable, final String msg,
                                                final Object... obj) {
        // The throwable is passed after the argument array, as a separate last argument.
        Logger.tag(tag).error(msg, obj, throwable);
    }

    /**
     * 输出 HEX bytes 的 log
     *
     * @param data bytes
     */
    public static void dumpBytes(final byte[] data) {
        Logger.dumpBytes(data);
    }
}
