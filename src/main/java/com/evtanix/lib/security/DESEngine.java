package com.evtanix.lib.security;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES in ECB mode working in place on a byte range: every whole 8-byte block is encrypted or
 * decrypted; a trailing part shorter than a block is left as it is. The key is the first 8
 * bytes of the given key (zero-padded when shorter).
 */
public class DESEngine {

    private static final int BLOCK = 8;

    private final SecretKeySpec key;

    public DESEngine(byte[] key) {
        byte[] k = Arrays.copyOf(key == null ? new byte[0] : key, BLOCK);
        this.key = new SecretKeySpec(k, "DES");
    }

    /** Processes data[offset, offset+length) in place. */
    public void processRange(byte[] data, int offset, int length, boolean encrypt) {
        if (data == null || length <= 0) {
            return;
        }
        int whole = (Math.min(length, data.length - offset) / BLOCK) * BLOCK;
        if (whole <= 0) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
            byte[] out = cipher.doFinal(data, offset, whole);
            System.arraycopy(out, 0, data, offset, whole);
        } catch (Exception e) {
            throw new IllegalStateException("DES failed", e);
        }
    }

    /** Processes the first length bytes in place. */
    public void process(byte[] data, int length, boolean encrypt) {
        processRange(data, 0, length, encrypt);
    }

    public void crypt(byte[] data, int offset, int length, boolean encrypt) {
        processRange(data, offset, length, encrypt);
    }

    public void crypt(byte[] data, int length, boolean encrypt) {
        processRange(data, 0, length, encrypt);
    }

    /** Short name of {@link #crypt(byte[], int, int, boolean)}. */
    public void a(byte[] data, int offset, int length, boolean encrypt) {
        processRange(data, offset, length, encrypt);
    }
}
