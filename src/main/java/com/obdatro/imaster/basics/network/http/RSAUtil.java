package com.obdatro.imaster.basics.network.http;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA wrapping of the per-request DES key: the request key is encrypted with the server's public
 * key, and the key in an encrypted response is opened with the configured key (the server's public
 * key, or a client private key when one is set). Keys are Base64 (X.509 public / PKCS#8 private)
 * and must be configured at start-up; without a key every call fails.
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static volatile String publicKey;
    private static volatile String privateKey;

    /** Sets the server's public key (Base64 of the X.509 encoding). */
    public static void setPublicKey(String base64Key) {
        publicKey = base64Key;
    }

    /** Sets the client's private key (Base64 of the PKCS#8 encoding) for opening response keys. */
    public static void setPrivateKey(String base64Key) {
        privateKey = base64Key;
    }

    /** Encrypts plain text with the public key; the result is Base64. */
    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64Util.encode(out).replaceAll("\\s", "");
    }

    /** Decrypts Base64 cipher text, with the private key if set, else the public key. */
    public static String decrypt(String data) throws Exception {
        Key key = privateKey != null && !privateKey.isEmpty() ? loadPrivateKey() : loadPublicKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] out = cipher.doFinal(Base64Util.decode(data));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Key loadPublicKey() throws Exception {
        String k = publicKey;
        if (k == null || k.isEmpty()) {
            throw new IllegalStateException("RSA public key not configured");
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(strip(k))));
    }

    private static Key loadPrivateKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Util.decode(strip(privateKey))));
    }

    /** Drops PEM armour lines and whitespace. */
    private static String strip(String key) {
        return key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }
}
