/*
 * String checks that return false or null for null or out-of-range input instead of throwing.
 */
package com.evtanix.lib.communication.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isDigits(String tmp) {
        if (tmp != null) {
            Pattern pattern = Pattern.compile("[0-9]+");
            Matcher isNum = pattern.matcher(tmp);
            // matches() must cover the whole string, so an empty string, a sign or spaces all give
            // false.
            if (isNum.matches()) {
                return true;
            }
        }
        return false;
    }

    public static String safeSubstring(String content, int start, int end) {
        // Whitespace-only content yields null even when the indices would be valid.
        if (content == null || content.trim().length() == 0) {
            return null;
        }
        int realEnd = content.length();
        // Example: "hello" with 1 and 3 gives "el"; an end of 6, or a start above the end, gives
        // null.
        if (start < 0 || start > end || end > realEnd) {
            return null;
        }
        return content.substring(start, end);
    }
}
