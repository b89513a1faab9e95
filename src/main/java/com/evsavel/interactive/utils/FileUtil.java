package com.evsavel.interactive.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File checks of the liveness module: content MD5 to tell whether a copied asset is current.
 */
public class FileUtil {

    /** Hex MD5 of the file's content; "" when it cannot be read. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return getFileMD5(in);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Hex MD5 of everything left in the stream; "" on error. A stream that supports mark (assets do)
     * is set back to where it was, so it can still be copied afterwards.
     */
    public static String getFileMD5(InputStream in) {
        if (in == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            boolean rewind = in.markSupported();
            if (rewind) {
                in.mark(Integer.MAX_VALUE);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            if (rewind) {
                in.reset();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Copies the asset into the directory (created when missing) unless a file of the same name
     * and content MD5 is already there. Returns the file's path, or null when the asset cannot be
     * read or written.
     */
    public static String copyAssetsToFile(Context context, String assetName, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, assetName);
        try (InputStream in = context.getAssets().open(assetName)) {
            if (target.isFile() && getFileMD5(in).equals(getFileMD5(target))) {
                return target.getAbsolutePath();
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.flush();
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The asset's text (UTF-8), e.g. the license file; null when it cannot be read. */
    public static String getLicenseContent(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
