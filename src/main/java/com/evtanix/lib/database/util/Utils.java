package com.evtanix.lib.database.util;

/**
 * Text clean-up for stock names before they are stored or compared.
 */
public class Utils {

    /** Null gives ""; otherwise trimmed, with full-width letters, digits and signs made half-width. */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        return toHalfWidth(text.trim());
    }

    /**
     * A name in comparable form: full-width characters made half-width and all whitespace
     * (also the ideographic space) removed, so names from different sources compare equal.
     */
    public static String cleanName(String name) {
        if (name == null) {
            return "";
        }
        String half = toHalfWidth(name);
        StringBuilder sb = new StringBuilder(half.length());
        for (int i = 0; i < half.length(); i++) {
            char c = half.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String toHalfWidth(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c == '\u3000') {
                chars[i] = ' ';
            } else if (c >= '\uff01' && c <= '\uff5e') {
                chars[i] = (char) (c - 0xfee0);
            }
        }
        return new String(chars);
    }
}
