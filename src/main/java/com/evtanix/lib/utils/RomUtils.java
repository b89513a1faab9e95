package com.evtanix.lib.utils;

import android.os.Build;

/**
 * Which vendor ROM the device runs. The SDK works around quirks of one vendor's ROM (the one
 * whose "Y" series phones need the dialog window offset on Android 8 and whose Android 10
 * build mishandles the application resources): vivo.
 */
public final class RomUtils {

    private static final String VIVO = "vivo";

    private RomUtils() {
    }

    private static boolean is(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivo() {
        return is(VIVO);
    }

    /** The ROM with the window-offset quirk. */
    public static boolean isSpecialRom() {
        return isVivo();
    }

    /** The ROM with the resources quirk on Android 10. */
    public static boolean isTargetRom() {
        return isVivo();
    }
}
