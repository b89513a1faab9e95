/*
 * Static logging front for the communication code. Every level method forwards to one
 * Logger.Handler named "Communication", while the raw, raw-warn, bytes and plain printers go
 * straight to Logger's static methods. The WithTag variants put the tag and a CRLF line break
 * ahead of the message, so the tag stands on its own line above the text.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.log.Logger;

/**
 * 通讯库日志工具
 */
public class Log4Lib {

    /**
     * TAG_DATA_REQ：和连接中数据量有关的TAG
     * TAG_DATA_REC： 和接受数据有关的TAG
     * TAG_DATA_ERROR： 和一些错误数据相关的TAG
     * TAG_NET：网络状态相关的TAG
     * TAG_REAL_DATA： 实时数据相关的TAG
     */
    public static final String TAG_DATA_REQ = "AM_DATA_REQ";
    public static final String TAG_DATA_REC = "AM_DATA_REC";
    public static final String TAG_DATA_ERROR = "AM_DATA_ERROR";
    public static final String TAG_NET = "AM_NET";
    public static final String TAG_REAL_DATA = "AM_REAL_DATA";

    public static boolean debugEnabled = false;
    public static boolean verboseEnabled = false;

    /**
     * Shared by all level methods and public, so replacing it redirects every level method but not
     * the raw, raw-warn, bytes and plain printers.
     */
    public static Logger.Handler logger = Logger.getHandler("Communication");

    public static void logError(Throwable throwable, String message, Object... args) {
        Log4Lib.logger.error(throwable, message, args);
    }

    public static void logWarn(String message, Object... args) {
        Log4Lib.logger.warn(message, args);
    }

    public static void logInfo(String message, Object... args) {
        Log4Lib.logger.info(message, args);
    }

    public static void logDebug(String message, Object... args) {
        Log4Lib.logger.debug(message, args);
    }

    public static void logVerbose(String message, Object... args) {
        Log4Lib.logger.verbose(message, args);
    }

    /**
     * args are not formatted in; the message is printed as given, the same as logPlain.
     */
    public static void logRaw(String message, Object... args) {
        Logger.printRaw(message);
    }

    public static void logTrace(String message, Object... args) {
        Log4Lib.logger.trace(message, args);
    }

    public static void logWarnWithTag(String tag, String message, Object... args) {
        // Example: tag "AM_NET" and message "lost" reach warn as "AM_NET:\r\nlost", with args
        // passed on unchanged.
        Log4Lib.logger.warn(tag + ":\r\n" + message, args);
    }

    public static void logInfoWithTag(String tag, String message, Object... args) {
        Log4Lib.logger.info(tag + ":\r\n" + message, args);
    }

    public static void logDebugWithTag(String tag, String message, Object... args) {
        Log4Lib.logger.debug(tag + ":\r\n" + message, args);
    }

    public static void logVerboseWithTag(String tag, String message, Object... args) {
        Log4Lib.logger.verbose(tag + ":\r\n" + message, args);
    }

    public static void logErrorWithTag(String tag, Throwable throwable, String message, Object... args) {
        Log4Lib.logger.error(throwable, tag + ":\r\n" + message, args);
    }

    public static void logRawWarn(String message) {
        Logger.printWarn(message);
    }

    public static void logTraceWithTag(String tag, String message, Object... args) {
        Log4Lib.logger.trace(tag + ":\r\n" + message, args);
    }

    /**
     * Hands the array to Logger.printBytes as it stands, with no tag or level.
     */
    public static void logBytes(byte[] messageBytes) {
        Logger.printBytes(messageBytes);
    }

    public static void logPlain(String reqStr) {
        Logger.printRaw(reqStr);
    }
}
