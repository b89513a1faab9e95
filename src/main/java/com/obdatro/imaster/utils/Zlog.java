/*
 * Writes debug, info and error lines to the Android log under the caller's tag, turning a null
 * message into the text "null".
 */
package com.obdatro.imaster.utils;

import android.util.Log;

/**
 * Tagged log lines (debug, info, error).
 */
public class Zlog {

    public static void dt(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void et(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
