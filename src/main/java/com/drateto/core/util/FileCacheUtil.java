package com.drateto.core.util;

import com.drateto.core.AppInfo;
import com.drateto.core.network.Network;

import java.nio.charset.StandardCharsets;

/**
 * Writes paged cache data to the app's private file of the given name, one page a line.
 */
public class FileCacheUtil {

    /**
     * Null pages are written as empty lines; nothing is written without a file name or before the
     * SDK has its context.
     */
    public static boolean writeChunks(String[] chunks, String fileName) {
        if (chunks == null || fileName == null || fileName.isEmpty() || Network.context == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chunks.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            if (chunks[i] != null) {
                sb.append(chunks[i]);
            }
        }
        return AppInfo.saveFile(Network.context, fileName, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
