/*
 * Decodes a Base64 string without line wrapping into UTF-8 text, and returns an empty string if
 * the text conversion fails.
 */
package com.obdatro.business.opening.ui;

import android.util.Base64;

public class base64utils {

    // Base64 解码
    public static String base64Decode(String str){
        byte[] b = Base64.decode(str,Base64.NO_WRAP);
        try {
            return new String(b,"utf-8");
        }catch (Exception e){
            return "";
        }
    }
}
