package com.evtanix.lib.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads bundle and intent extras safely: a missing bundle, a missing key or a bundle that can't
 * be unparcelled gives the default instead of an exception.
 */
public final class HxBundleUtil {

    private HxBundleUtil() {
    }

    public static String getString(Bundle b, String key) {
        try {
            return b == null ? null : b.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int getInt(Bundle b, String key) {
        return getInt(b, key, 0);
    }

    public static int getInt(Bundle b, String key, int def) {
        try {
            return b == null ? def : b.getInt(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean getBoolean(Bundle b, String key, boolean def) {
        try {
            return b == null ? def : b.getBoolean(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Short name of getBoolean(bundle, key, false). */
    public static boolean d(Bundle b, String key) {
        return getBoolean(b, key, false);
    }

    /** Short name of getInt(bundle, key, 0). */
    public static int r(Bundle b, String key) {
        return getInt(b, key, 0);
    }

    public static String getStringExtra(Intent i, String key) {
        try {
            return i == null ? null : i.getStringExtra(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int getIntExtra(Intent i, String key, int def) {
        try {
            return i == null ? def : i.getIntExtra(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean getBooleanExtra(Intent i, String key, boolean def) {
        try {
            return i == null ? def : i.getBooleanExtra(key, def);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
