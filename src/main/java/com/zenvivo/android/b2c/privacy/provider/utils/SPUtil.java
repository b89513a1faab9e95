/*
 * Stores Strings and longs in private SharedPreferences files chosen by name. Each save also
 * writes a companion boolean flag under key plus "newVersion", and each read returns the stored
 * value only when that flag is true, falling back to the default (0 for longs) otherwise. Strings
 * are passed through encryptStr both when saved and when read; it XORs each UTF-8 byte with its
 * index mod 128, and a second pass restores ASCII text. A null Context makes saves do nothing and
 * reads return the default.
 */
package com.zenvivo.android.b2c.privacy.provider.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

/**
 * 数据保存工具类
 */
public class SPUtil {

    /**
     * Suffix that forms the flag key: key "_app_privacy_provider_android_id" is flagged by
     * "_app_privacy_provider_android_idnewVersion".
     */
    private static final String NEW_VERSION_CHECK = "newVersion";
    public static final String APP_INFO_PROVIDER_KEY = "_app_privacy_provider_key";

    public static final String APP_INFO_PROVIDER_MAC_ADDRESS = "_app_privacy_provider_mac_address";
    public static final String APP_INFO_PROVIDER_MAC_ADDRESS_STR = "_app_privacy_provider_mac_address_str";

    public static final String APP_INFO_PROVIDER_ANDROID_ID = "_app_privacy_provider_android_id";
    public static final String APP_INFO_PROVIDER_ANDROID_ID_STR = "_app_privacy_provider_android_id_str";

    /**
     * wifi信息更新间隔
     */
    public static final long WIFI_INFO_UPDATE_TIME = 3 * 1000;

    /**
     * 信息保存周期，24小时
     */
    public static final long SAVE_TIME_PERIOD = 24 * 60 * 60 * 1000;

    /**
     * 获取 String类型 信息from sp
     */
    public static String getStringSPValue(Context ct, String name, String key, String defaultValue) {
        if (ct == null) {
            return defaultValue;
        }
        String value = defaultValue;
        SharedPreferences spP = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Without the flag, any value stored under key is ignored and the default is used.
        if (spP != null && key != null && spP.getBoolean(key + NEW_VERSION_CHECK, false)) {
            value = spP.getString(key, defaultValue);
        }

        // Undoes the XOR applied by saveStringSPValue.
        return encryptStr(value);
    }

    /**
     * 获取 long类型数据 from sp
     */
    public static long getLongSPValue(Context ct, String name, String key) {
        if (ct == null) {
            return 0;
        }
        long l = 0;
        SharedPreferences spP = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        // As with Strings, a long saved without the flag reads as 0.
        if (spP != null && key != null && spP.getBoolean(key + NEW_VERSION_CHECK, false)) {
            l = spP.getLong(key, 0);
        }
        return l;
    }

    /**
     * 保存long类型数据到SP
     */
    public static void saveLongSPValue(Context ct, String name, String key, long value) {
        if (ct == null) {
            return;
        }
        SharedPreferences spP = ct.getSharedPreferences(name, Context.MODE_PRIVATE);
        // 保存数据的工具
        SharedPreferences.Editor editor = spP.edit();
        // The flag and the value go in one commit, so a reader sees both or neither.
        editor.putBoolean(key + NEW_VERSION_CHECK, true);
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 保存String类型数据到SP
     */
    public static void saveStringSPValue(Context ct, String name, String key, String value) {
        if (ct == null) {
            return;
        }
        SharedPreferences spP = ct.getSharedPreferences(name, Context.MODE_PRIVATE);

        // 保存数据的工具
        SharedPreferences.Editor editor = spP.edit();
        editor.putBoolean(key + NEW_VERSION_CHECK, true);
        // Stored in XOR-transformed form; getStringSPValue applies the same transform to restore
        // it.
        editor.putString(key, encryptStr(value));
        editor.commit();
    }

    private static String encryptStr(String str) {
        if (str == null) {
            return null;
        }
        byte[] b = str.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            // The mask stays in 0..127 and repeats every 128 bytes; "AB" gives 0x41^0 and 0x42^1,
            // that is "AC", and a second pass turns it back into "AB".
            b[i] ^= i % 128;
        }
        return new String(b);
    }

}
