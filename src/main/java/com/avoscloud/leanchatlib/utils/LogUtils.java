/*
 * Writes the chat library's log lines under one tag, joining the given pieces with single spaces.
 */
package com.avoscloud.leanchatlib.utils;

import android.util.Log;

/**
 * Log lines of the chat library under one tag.
 */
public class LogUtils {
    public static final String TAG = "leanchatlib";
    /**
     * When false, d() drops its lines, while e() logs regardless.
     */
    public static boolean debugEnabled = true;

    public static void d(String... msgs) {
        if (debugEnabled) {
            Log.d(TAG, join(msgs));
        }
    }

    public static void e(String... msgs) {
        Log.e(TAG, join(msgs));
    }

    /**
     * A null array gives an empty line, and a null piece appears as "null". No space goes in while
     * the text is still empty, so ("", "b") gives "b".
     */
    private static String join(String... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (String m : msgs) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(m);
            }
        }
        return sb.toString();
    }
}
