package com.soltetra.evsavel.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** UTF-8 text to and from Base64, as used for buffers sent between users. */
public class EvsaVelBase64AndString {

    public static String getBase64(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Returns "" when the text is not valid Base64. */
    public static String getFromBase64(String base64) {
        if (base64 == null) return "";
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
