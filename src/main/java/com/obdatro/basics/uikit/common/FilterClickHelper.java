/*
 * Rejects repeated clicks using process-wide static state: a click is refused when it comes from
 * the same view as the last accepted one within the time window. Only accepted clicks update the
 * stored class, hash and time.
 */
package com.obdatro.basics.uikit.common;

import android.view.View;

public class FilterClickHelper {
    private static final long DEFAULT_TIME = 500;

    private static int HashCode;

    private static Class<?> LastClazz;

    private static long LastTime;

    private static boolean filterClick(final Class<?> clazz, final int hashCode, final long time) {
        // check is contained last clazz;
        if (null != LastClazz && null != clazz && clazz.isAssignableFrom(LastClazz)) {
            // With the default 500 ms, a second tap on the same view 300 ms later is refused, and
            // one at 600 ms passes.
            if (hashCode == HashCode && System.currentTimeMillis() - LastTime < time) {
                return false;
            }
        }

        LastTime = System.currentTimeMillis();
        LastClazz = clazz;
        HashCode = hashCode;

        return true;
    }

    public static boolean isCanClick(View view) {
        final Class<?> clazz = view.getClass();
        return filterClick(clazz, view.hashCode(), DEFAULT_TIME);
    }

    public static boolean isCanClick(View view, long time) {
        final Class<?> clazz = view.getClass();
        return filterClick(clazz, view.hashCode(), time);
    }
}
