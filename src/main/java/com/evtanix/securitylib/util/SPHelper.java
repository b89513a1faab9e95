/*
 * Forwards encrypted boolean reads and writes to SPConfig unchanged, so they share its transformed
 * names and its move of values left under plain names.
 */
package com.evtanix.securitylib.util;

import android.content.Context;

public class SPHelper {
    /**
     * Return a boolean value
     */
    public static boolean getEncryptedBoolean(Context context,String prefsName,
                                              String key,
                                              boolean defaultValue) {
        return SPConfig.getEncryptedBoolean(context, prefsName,key, defaultValue);
    }

    /**
     * Save a boolean value
     */
    public static void putEncryptedBoolean(Context context,String prefsName,
                                           String key, boolean value) {
        SPConfig.putEncryptedBoolean(context, prefsName,key, value);
    }

}
