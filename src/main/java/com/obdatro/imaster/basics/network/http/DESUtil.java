/*
 * Encrypts and decrypts strings with DES through javax.crypto. The key is built from the secret
 * string's bytes. encrypt returns the ciphertext as Base64 text via Base64Util, and decrypt
 * Base64-decodes its input before running the cipher. Both methods return an empty string when any
 * step throws, such as on a key the cipher rejects.
 */
package com.obdatro.imaster.basics.network.http;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {

    /**
     * 加密
     *
     * @param secretKey 加密秘钥
     * @param data      被加密的数据
     */
    public static String encrypt(String secretKey, String data) {
        Key key = getKey(secretKey);

        try {

            // Plain "DES" leaves mode and padding to the provider's default, so encrypt and
            // decrypt must use the same provider to agree.
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] result = cipher.doFinal(data.getBytes());

            // DEFAULT flags may add line breaks, which Base64Util.decode in decrypt accepts.
            return Base64Util.encode(result);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return "";
    }

    /**
     * 解密
     *
     * @param secretKey 解密秘钥
     * @param data      被解密的数据
     */
    public static String decrypt(String secretKey, String data) {
        Key key = getKey(secretKey);

        try {

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(Base64Util.decode(data));
            return new String(result);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }


    private static Key getKey(String secretKey) {

        // Stays null if building the spec throws, for example on an empty or null secret.
        // cipher.init then throws, and the caller returns an empty string.
        SecretKeySpec key = null;
        try {
            key = new SecretKeySpec(secretKey.getBytes(), "DES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }


}
