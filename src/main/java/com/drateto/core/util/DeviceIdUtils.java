package com.drateto.core.util;

import java.security.MessageDigest;

/**
 * Turns a device identifier into a stable hex digest so the raw id is not sent.
 */
public class DeviceIdUtils {
    public static String convert(String id) {
        if (id == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(id.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return id;
        }
    }
}
