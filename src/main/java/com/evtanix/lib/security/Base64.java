/*
 * Passes every call unchanged to android.util.Base64 with the same flags. The flag constants copy
 * the platform's values, so they can be ORed together, e.g. NO_WRAP | URL_SAFE for a single-line,
 * URL-safe string.
 */
package com.evtanix.lib.security;

/** Base64 with android.util.Base64's flags (0 = DEFAULT: padded, line breaks every 76 chars). */
public final class Base64 {

    public static final int DEFAULT = android.util.Base64.DEFAULT;
    public static final int NO_PADDING = android.util.Base64.NO_PADDING;
    public static final int NO_WRAP = android.util.Base64.NO_WRAP;
    public static final int CRLF = android.util.Base64.CRLF;
    public static final int URL_SAFE = android.util.Base64.URL_SAFE;

    private Base64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    /**
     * As with the platform decoder, invalid Base64 input throws IllegalArgumentException.
     */
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
