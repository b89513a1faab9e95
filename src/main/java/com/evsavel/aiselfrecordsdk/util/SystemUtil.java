package com.evsavel.aiselfrecordsdk.util;

import android.os.Build;

/**
 * Device facts sent with tracked events.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
