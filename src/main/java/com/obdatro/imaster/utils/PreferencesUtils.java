/*
 * Wraps one private SharedPreferences file for strings, numbers, booleans and Gson-serialized
 * objects. Each call uses the context it is given or, when that is null, the one stored by
 * setContext, so setContext must run before any null-context call. Writes use commit, which blocks
 * until the value is saved and returns whether it succeeded. Reads return the default when the key
 * is missing or holds another type.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Reads and writes the app's shared preferences file (one file for the whole host app).
 * Getters without a default answer null, -1 or false for a key never written.
 */
public class PreferencesUtils {

    /**
     * Renaming this file makes every earlier saved value unreachable.
     */
    public static final String PREFERENCE_NAME = "imaster_preferences";

    private static Context sContext;
    private static final Gson GSON = new Gson();

    public static void setContext(Context context) {
        if (context != null) {
            // The application context is kept so that the static field does not hold an activity
            // in memory.
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static SharedPreferences sp(Context context) {
        // A context must come from the argument or from setContext; with neither, this fails with
        // a NullPointerException.
        Context c = context != null ? context : sContext;
        return c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        try {
            return sp(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** Reads with the context given to setContext; the default until one is set. */
    public static String getString(String key, String defaultValue) {
        if (sContext == null) {
            return defaultValue;
        }
        return getString(sContext, key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 also reads back as -1, so this overload cannot tell an absent key from that
        // value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        try {
            return sp(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        try {
            return sp(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            return sp(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** Stores an object as JSON text under the key; null removes the key. */
    public static boolean setObject(Context context, String key, Object value) {
        if (value == null) {
            // Removing the key rather than storing anything for null makes getObject return null
            // for it.
            return sp(context).edit().remove(key).commit();
        }
        return sp(context).edit().putString(key, GSON.toJson(value)).commit();
    }

    /** Reads back an object stored by setObject; null when absent or unreadable. */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = getString(context, key, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // Text of the wrong shape throws JsonSyntaxException, a RuntimeException, which gives
            // null here.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
