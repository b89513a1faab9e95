package com.evtanix.lib.utils;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
