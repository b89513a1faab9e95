/*
 * Picks gzip or zlib by the payload's leading bytes and returns the input untouched when neither
 * header matches or decoding throws.
 */
package com.drateto.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * Unpacks compressed push messages (zlib or gzip); data that is not compressed comes back as is.
 */
public class Compress {

    public static byte[] getDecompressByByteArray(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        try {
            if (data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
                GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                return out.toByteArray();
            }
            // zlib header: a low nibble of 8 means deflate, and the first two bytes, read as one
            // big-endian number, divide by 31 (0x78 0x9c gives 30876 = 31 × 996); a one-byte array
            // throws here and the catch returns it unchanged.
            if ((data[0] & 0x0f) == 8 && (((data[0] & 0xff) << 8) | (data[1] & 0xff)) % 31 == 0) {
                Inflater inflater = new Inflater();
                try {
                    inflater.setInput(data);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    while (!inflater.finished()) {
                        int n = inflater.inflate(buf);
                        // With no output while input or a dictionary is needed, a truncated or
                        // dictionary stream would otherwise loop forever.
                        if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                            break;
                        }
                        out.write(buf, 0, n);
                    }
                    return out.toByteArray();
                } finally {
                    // Frees the inflater's native memory on every exit.
                    inflater.end();
                }
            }
        } catch (Exception e) {
            return data;
        }
        return data;
    }
}
