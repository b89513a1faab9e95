/*
 * Debounces clicks with one static timestamp: a call within 1000 ms of the last accepted one
 * returns true and is not recorded.
 */
package com.evsavel.aiselfrecordsdk.util;

public class ClickHelper {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
