/*
 * Reads and writes whole text files. readText returns the file's contents as a string, or null
 * when the file is missing, empty or unreadable. writeText creates missing parent folders and the
 * file, then replaces or appends, and returns whether the write finished. Each method closes its
 * stream in finally and prints IOExceptions rather than throwing them.
 */
package com.evtanix.biometric.utils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileConfig {
    public static final String DEFAULT_ENCODING = "utf-8";

    public static String readText(File file) {
        return readText(file, DEFAULT_ENCODING);
    }

    public static boolean writeText(File file, String text) {
        return writeText(file, text, false);
    }

    public static String readText(File file, String encoding) {
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read; an empty file gives 0
            // here, so null is returned, not an empty string.
            final int available = is.available();
            if (available > 0) {
                final byte[] bytes = new byte[available];
                final int len = is.read(bytes);
                // A null or empty encoding falls back to UTF-8.
                if (TextUtils.isEmpty(encoding)) {
                    encoding = DEFAULT_ENCODING;
                }
                if (len >= 0) {
                    return new String(bytes, 0, len, encoding);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean writeText(File file, String text, boolean append) {
        if (file == null || text == null) {
            return false;
        }
        boolean result = false;
        BufferedWriter writer = null;
        try {
            // Results of mkdirs and createNewFile are not checked, so only an exception makes the
            // result false.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Text is encoded with FileWriter's default charset; DEFAULT_ENCODING is used only
            // when reading.
            writer = new BufferedWriter(new FileWriter(file, append));
            writer.write(text);
            writer.flush();
            // Becomes true only after both write and flush have returned.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
