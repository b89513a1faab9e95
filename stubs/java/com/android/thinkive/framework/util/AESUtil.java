// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES of the trading socket packets. */
public class AESUtil {

    /** Decrypts data with the key (the platform's default AES transformation). */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
