/*
 * Turns a key string into a 16-character DES key and uses it to encrypt a string into bytes or
 * decrypt bytes back into a string. encrypt and decryptCopy first pass the key through
 * normalizeKey, which hashes it with md5 and keeps the first 16 characters. desEncrypt and
 * desDecrypt then create a new DESEngine for each call, so no state is shared between calls.
 */
package com.evtanix.component.wt.fingerprint;

import android.text.TextUtils;
import android.util.Log;

import com.evtanix.lib.security.DESEngine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FingerprintUtils {

    public static final String logTag = "FingerprintUtils";
    public static final String keyPrefix = "hx";

    /**
     * Returns null when the normalized key is null or empty. It also returns null when value is
     * null, because desEncrypt then skips encryption.
     */
    public static byte[] encrypt(String key, String value) {
        key = normalizeKey(key);
        byte[] bytes = null;
        if (!TextUtils.isEmpty(key)) {
            bytes = desEncrypt(value, key.getBytes());
        }
        return bytes;
    }

    public static String normalizeKey(String key) {
        String keyResult = md5(key);//密钥取账号md5的前16个字符
        // md5 writes 16 signed decimal bytes of at least one character each, so a real digest is
        // never shorter than 16. This branch runs only when md5 returned its input unchanged: for
        // a null key, or when MD5 is unavailable.
        if ((keyResult == null) || (keyResult.length() < 16))//不足16个字符
        {
            // Without a usable hash, the raw key is used with keyPrefix added in front. A key that
            // already starts with keyPrefix, or an empty key, is used as it stands.
            if (!TextUtils.isEmpty(key) && !key.startsWith(keyPrefix)) {
                keyResult = keyPrefix + key;
            } else {
                keyResult = key;
            }
        } else {
            keyResult = keyResult.substring(0, 16);//前16个字符
        }
        return keyResult;
    }

    public static String decryptCopy(String key, byte[] value) {
        key = normalizeKey(key);
        if (!TextUtils.isEmpty(key) && value != null && value.length > 0) {
            // desDecrypt passes its array to crypt and then builds the string from that same
            // array, so a copy keeps the caller's bytes as they were given.
            byte[] decryptedValue = new byte[value.length];
            System.arraycopy(value, 0, decryptedValue, 0, value.length);
            return desDecrypt(decryptedValue, key.getBytes());
        }
        return null;
    }

    public static byte[] desEncrypt(String s, byte[] key) {
        DESEngine ed = new DESEngine(key);
        byte[] b = null;
        if (s != null) {
            // The bytes use the platform default charset, and desDecrypt's new String(ds) must
            // decode them with the same charset.
            b = s.getBytes();
            ed.crypt(b, 0, b.length, true);
        }
        return b;
    }

    public static String desDecrypt(byte[] ds, byte[] desKey) {
        DESEngine d_ed = new DESEngine(desKey);
        if (ds != null) {
            d_ed.crypt(ds, 0, ds.length, false);
            return new String(ds);
        }
        return null;
    }

    public static String md5(String decriptTxt) {
        String keyResult = decriptTxt;
        if (decriptTxt != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(decriptTxt.getBytes());
                byte[] bytes = md5.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // Each byte is appended as a signed decimal number, not as hex, so a digest
                    // starting -3, 12 gives "-312…". The whole text is 16 to 64 characters long.
                    sb.append(b);
                }
                keyResult = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                Log.e(logTag, "md5 failed!", e);
            }
        }
        return keyResult;
    }

}
