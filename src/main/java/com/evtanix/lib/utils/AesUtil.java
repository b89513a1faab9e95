package com.evtanix.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Shared AES helper: text is encrypted with AES/CBC/PKCS5Padding under the key and iv set last; the result is Base64. */
public final class AesUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static volatile AesUtil instance;

    private String aesKey;
    private String iv;

    private AesUtil() {
    }

    public static AesUtil getInstance() {
        if (instance == null) {
            synchronized (AesUtil.class) {
                if (instance == null) {
                    instance = new AesUtil();
                }
            }
        }
        return instance;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /** Encrypts the text; null when the text or key is missing or the cipher fails. */
    public String encrypt(String text) {
        if (text == null || aesKey == null) {
            return null;
        }
        byte[] ivBytes = iv == null ? null : iv.getBytes(StandardCharsets.UTF_8);
        byte[] result = EncryptUtils.encrypt(text.getBytes(StandardCharsets.UTF_8),
                aesKey.getBytes(StandardCharsets.UTF_8), TRANSFORMATION, ivBytes);
        return result == null ? null : Base64.encodeToString(result, Base64.NO_WRAP);
    }
}
