/*
 * Accepts a tag and message at three log levels; every method returns without effect.
 */
package com.obdatro.imaster.basics.network.http;

public class LogUtil {
    public static void i(String tag, String content) {
    }

    public static void d(String tag, String content) {
    }

    public static void e(String tag, String content) {
    }
}
