/*
 * Hashes text with MD5 over its UTF-8 bytes and writes each of the 16 digest bytes as two hex
 * digits, giving 32 characters; null hashes like empty text, and a failure is logged and yields
 * "".
 */
package com.drateto.core.util;

import com.drateto.core.disklrucache.L;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Checksum of cached text pages: the MD5 of the UTF-8 text as lower-case hex.
 */
public class ChecksumUtil {

    public static String checksum(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte to two digits, so -1 gives "ff" rather
                // than "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            L.printStackTrace(e);
            return "";
        }
    }
}
