/*
 * Wraps Android's Base64 for string and byte input. The plain encode and decode methods use
 * DEFAULT flags, which insert line breaks into encoded output. The NoWrap pair produces one line
 * and returns an empty string instead of throwing on bad input.
 */
package com.obdatro.imaster.basics.network.http;

import android.util.Base64;

public class Base64Util {
    public static String encode(String time) {
        // Uses the platform default charset to turn the string into bytes.
        return encode(time.getBytes());
    }

    public static String encodeNoWrap(String time) {
        String value = "";
        try {
            value = Base64.encodeToString(time.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return value;
    }

    public static String decodeNoWrap(String time) {
        String value = "";
        try {
            // The decoded bytes become text in the default charset, matching the getBytes call in
            // encodeNoWrap.
            value = new String(Base64.decode(time, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return value;
    }

    public static String encode(byte[] time) {
        return Base64.encodeToString(time, Base64.DEFAULT);
    }

    public static byte[] decode(String time) {
        return Base64.decode(time, Base64.DEFAULT);
    }

    public static byte[] decode(byte[] time) {
        return Base64.decode(time, Base64.DEFAULT);
    }
}
