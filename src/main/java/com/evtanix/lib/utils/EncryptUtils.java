package com.evtanix.lib.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Symmetric encryption helpers over javax.crypto (e.g. "AES/CBC/PKCS5Padding"). */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    /** Encrypts data; null on a bad key, transformation or input. */
    public static byte[] encrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, transformation, iv, Cipher.ENCRYPT_MODE);
    }

    /** Decrypts data; null on a bad key, transformation or input. */
    public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) {
        return symmetric(data, key, transformation, iv, Cipher.DECRYPT_MODE);
    }

    private static byte[] symmetric(byte[] data, byte[] key, String transformation, byte[] iv, int mode) {
        if (data == null || data.length == 0 || key == null || key.length == 0 || transformation == null) {
            return null;
        }
        try {
            // The algorithm is the part of the transformation before the first '/'.
            int slash = transformation.indexOf('/');
            String algorithm = slash > 0 ? transformation.substring(0, slash) : transformation;
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            if (iv == null || iv.length == 0) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
