/*
 * Static logging wrapper that sends every message under the fixed tag ThsPrivacy. Each call does
 * nothing until enable(true) sets the shared static flag, which then stays set until enable is
 * called again.
 */
package com.zenvivo.android.b2c.privacy.provider.log;

import android.util.Log;

@SuppressWarnings({"HardCodedStringLiteral", "ALL"})
public class PrivacyLog {
    public static final String TAG = "ThsPrivacy";
    // Starts false, so all logging is off until enable(true) is called.
    private static boolean printToLogcat;

    private PrivacyLog() {
        /* constant class */
    }

    public static void d(String msg) {
        if (printToLogcat) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (printToLogcat) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (printToLogcat) {
            Log.i(TAG, msg);
        }
    }

    // This w overload logs at error level through Log.e, while w(String) uses Log.w.
    public static void w(String msg, Throwable tr) {
        if (printToLogcat) {
            Log.e(TAG, msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (printToLogcat) {
            Log.e(TAG, msg, tr);
        }
    }

    public static void w(String msg) {
        if (printToLogcat) {
            Log.w(TAG, msg);
        }
    }

    // Changes logging for every caller at once, because the flag is static.
    public static void enable(boolean printToLogcat) {
        PrivacyLog.printToLogcat = printToLogcat;
    }

    public static boolean isPrint() {
        return printToLogcat;
    }
}
