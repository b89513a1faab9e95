package unnamed;

import com.evtanix.commons.codec.EncoderException;
import com.evtanix.commons.codec.StringEncoder;

import java.util.Locale;

public final class StringSimilarity {
    /**
     * Counts positions holding the same char, comparing only up to the shorter length. A null
     * argument gives 0. For example, "abcd" and "abxdz" give 3.
     */
    public static int countMatchingChars(String str, String str2) {
        if (str == null || str2 == null) {
            return 0;
        }
        int length = str.length();
        int length2 = str2.length();
        int min = Math.min(length, length2);
        int i = 0;
        for (int i2 = 0; i2 < min; i2++) {
            if (str.charAt(i2) == str2.charAt(i2)) {
                i++;
            }
        }
        return i;
    }

    public static int differenceByEncoder(StringEncoder stringEncoder, String str, String str2) throws EncoderException {
        // Both strings are encoded first, then matched position by position. A higher count means
        // more alike.
        return countMatchingChars(stringEncoder.a(str), stringEncoder.a(str2));
    }

    /**
     * Drops non-letters and uppercases with Locale.ENGLISH, so the result does not depend on the
     * device locale. For example, "a1-b" becomes "AB". Null and empty input are returned
     * unchanged.
     */
    public static String keepLettersUpper(String str) {
        if (str != null) {
            int length = str.length();
            if (length == 0) {
                return str;
            }
            char[] cArr = new char[length];
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                if (Character.isLetter(str.charAt(i2))) {
                    cArr[i] = str.charAt(i2);
                    i++;
                }
            }
            // When every char is a letter, the original string is uppercased directly and the char
            // buffer is not used.
            return i == length ? str.toUpperCase(Locale.ENGLISH) : new String(cArr, 0, i).toUpperCase(Locale.ENGLISH);
        }
        return str;
    }
}
