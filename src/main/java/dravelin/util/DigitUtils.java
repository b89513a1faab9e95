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
     * One int per character after removing spaces, e.g. " 1 2 3" gives {1, 2, 3}. Null or empty
     * input returns null, but a string of only spaces gives an empty array. Any non-digit throws
     * NumberFormatException.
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

    public static boolean contains(int[] states, int target) {
        for (int i : states) {
            if (target == i) {
                return true;
            }
        }

        return false;
    }
}
