package com.evsavel.aiselfrecordsdk.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Writes base64 payloads (TTS audio, media) to files and names them.
 */
public class Base64ToFileUtils {

    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** The hex MD5 of the text, used as a stable file name for the same speech. */
    public static String getMD5FileName(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf((text == null ? "" : text).hashCode());
        }
    }

    /** Decodes the base64 text into dir/name.type; returns the path, or null on failure. */
    public static String saveFileByType(String dirPath, String name, String base64, String type) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, name + "." + type);
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(Base64.decode(base64, Base64.DEFAULT));
            return out.getPath();
        } catch (IOException | IllegalArgumentException e) {
            out.delete();
            return null;
        }
    }
}
