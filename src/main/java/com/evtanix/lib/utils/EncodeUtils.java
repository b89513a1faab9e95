package com.evtanix.lib.utils;

import android.util.Base64;

/**
 * Base64 helpers for key material read from files.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Decodes Base64 bytes (line breaks and whitespace allowed); null or invalid input gives null. */
    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
