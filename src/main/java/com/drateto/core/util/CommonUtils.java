package com.drateto.core.util;

import com.drateto.core.disklrucache.L;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Small helpers shared by the quote requests and parsers.
 */
public class CommonUtils {

    /**
     * Puts the entry unless key or value is null (a ConcurrentHashMap takes neither).
     */
    public static void putInMap(Map<String, String> map, String key, String value) {
        if (map == null || key == null || value == null) {
            return;
        }
        map.put(key, value);
    }

    /**
     * URL-encodes (UTF-8) a keyword or code sent in a header; on failure the text goes as given.
     */
    public static String encodeKeyword(String keyword) {
        if (keyword == null) {
            return null;
        }
        try {
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (Exception e) {
            L.printStackTrace(e);
            return keyword;
        }
    }
}
