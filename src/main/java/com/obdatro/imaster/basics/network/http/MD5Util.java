/*
 * Computes the MD5 digest of a string's default-charset bytes and returns it as lowercase hex, or
 * an empty string if anything throws.
 */
package com.obdatro.imaster.basics.network.http;

import java.security.MessageDigest;

public class MD5Util {
    private static char MD5Chars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String content) {
        try {
            byte[] strTemp = content.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(strTemp);
            byte[] md5Btye = md5.digest();

            // Two hex characters per byte, so a 16-byte MD5 digest becomes 32 characters.
            char str[] = new char[md5Btye.length * 2];

            int k = 0;
            for (byte b : md5Btye) {
                // b >>> 4 widens b to an int with sign extension first, and & 0xf keeps only the
                // high nibble. For example, byte 0xA3 yields 'a' and then '3'.
                str[k++] = MD5Chars[b >>> 4 & 0xf];
                str[k++] = MD5Chars[b & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }
}
