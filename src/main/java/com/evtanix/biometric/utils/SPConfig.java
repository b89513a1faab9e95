/*
 * Thin wrappers that read and write boolean flags in a private SharedPreferences file; the
 * constants give a file name and keys for fingerprint dialog and binding-guide flags. A null
 * context makes getBoolean return the default and putBoolean do nothing.
 */
package com.evtanix.biometric.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPConfig {
    public static final String PREFS_NAME = "sp_fingerprint";
    public static final String KEY_START_FINGERPRINT_DIALOG = "sp_key_start_fingerprint_dialog";
    public static final String KEY_ADD_FINGERPRINT_DIALOG = "sp_key_add_fingerprint_dialog";

    public static final String KEY_SHOW_BINDING_MANAGE_GUIDE_FINGERPRINT = "sp_key_show_binding_manage_guide_fingerprint";
    public static final String KEY_SHOW_BINDING_MANAGE_GUIDE_QUICK = "sp_key_show_binding_manage_guide_quick";

    public static boolean getBoolean(Context context, String prefsName, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }
}
