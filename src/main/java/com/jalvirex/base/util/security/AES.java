package com.jalvirex.base.util.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) over byte arrays for locally stored values. The key is the password
 * cut or zero-padded to 16 bytes. Cipher text travels as upper-case hex text, so callers can keep
 * it in a String.
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts data; returns the cipher text as hex characters. */
    public static byte[] encrypt(byte[] data, byte[] password) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(password));
        return toHex(cipher.doFinal(data)).getBytes(StandardCharsets.US_ASCII);
    }

    /** Decrypts hex cipher text made by {@link #encrypt}. */
    public static byte[] decrypt(byte[] hexData, byte[] password) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(password));
        return cipher.doFinal(fromHex(new String(hexData, StandardCharsets.US_ASCII)));
    }

    private static SecretKeySpec key(byte[] password) {
        return new SecretKeySpec(Arrays.copyOf(password, 16), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
              .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) throws GeneralSecurityException {
        if (hex.length() % 2 != 0) {
            throw new GeneralSecurityException("not hex cipher text");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new GeneralSecurityException("not hex cipher text");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
