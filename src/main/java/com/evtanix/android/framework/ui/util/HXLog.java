/*
 * Static facade that sends every call straight to Logger, one method per log level, and keeps no
 * state of its own. The untagged level methods ask Logger for a tag with null, and the tagged ones
 * pass the caller's tag through. Message and args go on unchanged, so formatting is whatever
 * Logger does with them. The remaining methods hand a Throwable, a single line, a byte array or
 * free text to Logger's matching print method.
 */
package com.evtanix.android.framework.ui.util;

import com.evtanix.lib.log.Logger;

public class HXLog {

    /**
     * The level methods without a tag argument all use Logger.tag(null); use the logTagged
     * variants to pick a tag.
     */
    public static void logInfo(String message, Object... args) {
        Logger.tag(null).info(message, args);
    }

    public static void logWarning(String message, Object... args) {
        Logger.tag(null).warning(message, args);
    }

    public static void logDebug(String message, Object... args) {
        Logger.tag(null).debug(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        Logger.tag(null).verbose(message, args);
    }

    public static void logError(String message, Object... args) {
        Logger.tag(null).error(message, args);
    }

    public static void logWtf(String message, Object... args) {
        Logger.tag(null).wtf(message, args);
    }

    public static void logThrowable(Throwable e) {
        Logger.printThrowable(e);
    }

    public static void logTaggedInfo(String tag, String message, Object... args) {
        Logger.tag(tag).info(message, args);
    }

    public static void logTaggedError(String tag, String message, Object... args) {
        Logger.tag(tag).error(message, args);
    }

    public static void logTaggedDebug(String tag, String message, Object... args) {
        Logger.tag(tag).debug(message, args);
    }

    public static void logTaggedWarning(String tag, String message, Object... args) {
        Logger.tag(tag).warning(message, args);
    }

    public static void logTaggedVerbose(String tag, String message, Object... args) {
        Logger.tag(tag).verbose(message, args);
    }

    public static void logLine(String logStr) {
        Logger.printLine(logStr);
    }

    public static void logBytes(byte[] data) {
        Logger.printBytes(data);
    }

    public static void logText(String text) {
        Logger.printText(text);
    }
}
