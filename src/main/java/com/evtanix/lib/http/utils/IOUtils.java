/*
 * Static helpers that read a whole stream into memory and close a resource without throwing.
 */
package com.evtanix.lib.http.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers of the HTTP layer. */
public final class IOUtils {

    private IOUtils() {
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads in 8 KiB chunks until read returns -1; the stream is left open, so the caller
        // still owns it.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // Only an IOException from close is swallowed.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
