package com.evtanix.lib.utils;

/** Character helpers for names: full-width to half-width, Chinese detection. */
public final class CharUtil {

    private CharUtil() {
    }

    /** Full-width ASCII variants and the ideographic space turned into plain ASCII. */
    public static String full2Half(String s) {
        if (s == null) {
            return null;
        }
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /** A name in one comparable form: half-width and trimmed; "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : full2Half(s).trim();
    }

    /** Whether the character is a CJK ideograph or CJK punctuation. */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock b = Character.UnicodeBlock.of(c);
        return b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || b == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || b == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || b == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || b == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /** Whether the character is a special one: neither a letter, a digit, CJK text nor a space. */
    public static boolean c(char ch) {
        return !Character.isLetterOrDigit(ch) && !Character.isWhitespace(ch) && !isChinese(ch);
    }
}
