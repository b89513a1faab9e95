/*
 * Logging helpers that write only while the static debugEnabled flag is true and do nothing
 * otherwise.
 */
package com.evtanix.android.inputmanager.util;

import android.util.Log;

/**
 * <pre>
 *     desc   : 日志工具类
 * </pre>
 */
public class HXInputManagerLog {
    /**
     * 标记是否开启调试日志
     */
    public static boolean debugEnabled = false;

    public static void logException(Exception e) {
        if (debugEnabled)
            e.printStackTrace();
    }

    /**
     * methodName is used as the Logcat tag, and the entry is logged at error level.
     */
    public static void logError(String methodName, String log) {
        if (debugEnabled)
            Log.e(methodName, log);
    }
}
