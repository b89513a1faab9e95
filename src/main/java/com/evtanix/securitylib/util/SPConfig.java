/*
 * Static helpers that store long and boolean values in private SharedPreferences files. The
 * Unencrypt methods use the file and key names exactly as passed; the Encrypted methods pass both
 * names through AesUtils.nativeEncryptString and use its results as the file and key names, so a
 * read finds a value only if that call returns the same output for the same input each time.
 * Encrypted getters also move a value still stored under the plain names over to the transformed
 * names. Writes go through commit, which writes synchronously.
 */
package com.evtanix.securitylib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPConfig {

    public static final String AD_PREFS_NAME = "sp_group_ad";

    /*长整型索引加密*/
    public static void putEncryptedLong(Context context,String prefsName,String key, long value) {
        // Deleting any entry under the plain names stops a later getEncryptedLong from finding it
        // and copying that older value over the one written here.
        if (contains(context, prefsName,key))
            remove(context, prefsName,key);
        putUnencryptLong(context, AesUtils.getInstance(context).nativeEncryptString(prefsName),
                AesUtils.getInstance(context).nativeEncryptString(key), value);
    }

    /*长整型索引种类非加密存放*/
    public static void putUnencryptLong(Context context, String prefsName,String key, long value) {
        // A null context drops the write without error.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /*布尔索引种类加密*/
    public static void putEncryptedBoolean(Context context,String prefsName,String key,
                                              boolean value) {
        // Same plain-name cleanup as putEncryptedLong, for the same reason.
        if (contains(context, prefsName,key))
            remove(context, prefsName,key);
        putUnencryptBoolean(context,
                AesUtils.getInstance(context).nativeEncryptString(prefsName),
                AesUtils.getInstance(context).nativeEncryptString(key), value);
    }

    /*布尔索引种类非加密存放*/
    public static void putUnencryptBoolean(Context context,String prefsName,String key,
                                              boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /*移除索引*/
    public static void remove(Context context,String prefsName, String key) {
        // Removing a key that does not exist leaves the stored values unchanged.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /*长整型索引种类提取非加密方式*/
    public static long getUnencryptLong(Context context,String prefsName, String key) {
        // Zero is the default for a missing context, key or entry, so a stored 0 cannot be told
        // apart from no value.
        if (context == null) {
            return 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        return prefs == null || key == null ? 0L : prefs
                .getLong(key, 0L);
    }

    /*长整型索引种类提取加密方式*/
    public static long getEncryptedLong(Context context,String prefsName, String key) {
        // Migration path: with 5 stored under the plain names, this reads 5, deletes that entry,
        // writes 5 under the transformed names and returns 5; on the next call contains is false
        // and the value is read from the transformed names.
        if (contains(context, prefsName,key)) {
            long value = getUnencryptLong(context, prefsName,key);
            remove(context, prefsName,key);
            putUnencryptLong(context,
                    AesUtils.getInstance(context).nativeEncryptString(prefsName),
                    AesUtils.getInstance(context).nativeEncryptString(key), value);
            return value;
        }
        return getUnencryptLong(
                context,
                AesUtils.getInstance(context).nativeEncryptString(prefsName),
                AesUtils.getInstance(context).nativeEncryptString(key));
    }

    /*索引是否存在*/
    public static boolean contains(Context context,String prefsName, String key) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        return prefs == null ? false : prefs.contains(key);
    }

    /*布尔型索引种类提取非加密方式*/
    public static boolean getUnencryptBoolean(Context context,String prefsName,
                                                 String key, boolean defValue) {
        // The caller's default stands in for a missing context or entry.
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }

    /*布尔型索引种类提取加密方式*/
    public static boolean getEncryptedBoolean(Context context,String prefsName,
                                                 String key, boolean defValue) {
        // Same one-time move as getEncryptedLong, applied to a boolean.
        if (contains(context, prefsName,key)) {
            boolean value = getUnencryptBoolean(context, prefsName,key, defValue);
            remove(context, prefsName,key);
            putUnencryptBoolean(context,
                    AesUtils.getInstance(context).nativeEncryptString(prefsName),
                    AesUtils.getInstance(context).nativeEncryptString(key), value);
            return value;
        }
        return getUnencryptBoolean(
                context,
                AesUtils.getInstance(context).nativeEncryptString(prefsName),
                AesUtils.getInstance(context).nativeEncryptString(key), defValue);
    }

}
