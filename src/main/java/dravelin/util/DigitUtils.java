/*
 * Small helpers for digit strings, where each character of the text becomes one int, plus a
 * membership test on int arrays.
 */
package dravelin.util;

public class DigitUtils {

    public static boolean isNotEmpty(String str) {
        if (str != null && str.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for null or empty input. Every space is removed first, so " 1 2 3 " gives {1,
     * 2, 3}; any other non-digit character makes Integer.parseInt throw NumberFormatException. A
     * string of only spaces gives an empty array, not null.
     */
    public static int[] parseDigits(String str) {
        int[] digits = null;

        if (isNotEmpty(str)) {
            str = str.trim();
            str = str.replace(" ", "");
            int length = str.length();
            digits = new int[length];
            for (int i = 0; i < length; i++) {
                digits[i] = Integer.parseInt(str.substring(i, i + 1));
            }
        }

        return digits;
    }

    /** True for a non-empty text made only of the digits 0-9, e.g. an action list "1234". */
    public static boolean isDigits(String str) {
        return isNotEmpty(str) && str.matches("[0-9]+");
    }

    /** One int per digit, as parseDigits. */
    public static int[] toDigits(String str) {
        return parseDigits(str);
    }

    /**
     * Linear scan that returns on the first match; a null array throws NullPointerException.
     */
    public static boolean contains(int[] states, int target) {
        for (int i : states) {
            if (target == i) {
                return true;
            }
        }

        return false;
    }
}
