package com.evtanix.lib.utils;

import android.app.Application;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key kept as a text file in the app's assets (PEM or bare Base64).
 * The result is Base64 (no line breaks); null when the key is missing or encryption fails.
 */
public final class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of every block. */
    private static final int PADDING_BYTES = 11;

    private RSAUtils() {
    }

    public static String encrypt(byte[] data, String keyAssetName) {
        if (data == null || keyAssetName == null) {
            return null;
        }
        try {
            PublicKey key = loadPublicKey(keyAssetName);
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - PADDING_BYTES;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }

    private static PublicKey loadPublicKey(String keyAssetName) throws Exception {
        Application app = Utils.getApp();
        if (app == null) {
            return null;
        }
        String text;
        try (InputStream in = app.getAssets().open(keyAssetName)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
        String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        if (base64.isEmpty()) {
            return null;
        }
        byte[] der = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
