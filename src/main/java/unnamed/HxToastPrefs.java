/*
 * Static wrappers around private SharedPreferences files that accept a null Context: reads then
 * return null or the given default, and writes do nothing. The constants name one preference file
 * and its keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper for HXToast state.
 */
public class HxToastPrefs {

    public static final String systemPropertySpName = "hxtoast_sp_system_property";

    public static final String systemPropertyStrKey = "hxtoast_sp_key_system_property_str";

    public static final String systemPropertyStrFlagKey = "hxtoast_system_key_property_str_flag";

    public static final String systemMiuiCodeKey = "hxtoast_sp_key_system_miui_code";

    public static String getString(Context context, String name, String key) {
        if (context == null) {
            return null;
        }
        // Reads go through the application context; mode 0 is MODE_PRIVATE. A null key returns
        // null without reading.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(name, 0);
        if (sharedPreferences != null && key != null) {
            return sharedPreferences.getString(key, null);
        }
        return null;
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        if (context == null) {
            return;
        }
        // commit writes synchronously and blocks the calling thread until the value is stored; its
        // success result is not checked.
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // Unlike getString, this uses the passed Context directly rather than its application
        // context.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }
}
