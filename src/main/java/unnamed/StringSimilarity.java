package unnamed;

import com.evtanix.commons.codec.EncoderException;
import com.evtanix.commons.codec.StringEncoder;

import java.util.Locale;

public final class StringSimilarity {
    /**
     * Counts positions holding the same char, comparing only up to the shorter length. A null
     * argument gives 0. For example, "abcd" and "abxdz" give 3.
     */
    public static int countMatchingChars(String first, String second) {
        if (first == null || second == null) {
            return 0;
        }
        int firstLength = first.length();
        int secondLength = second.length();
        int min = Math.min(firstLength, secondLength);
        int matches = 0;
        for (int i = 0; i < min; i++) {
            if (first.charAt(i) == second.charAt(i)) {
                matches++;
            }
        }
        return matches;
    }

    public static int differenceByEncoder(StringEncoder stringEncoder, String first, String second) throws EncoderException {
        // Both strings are encoded first, then matched position by position. A higher count means
        // more alike.
        return countMatchingChars(stringEncoder.a(first), stringEncoder.a(second));
    }

    /**
     * Drops non-letters and uppercases with Locale.ENGLISH, so the result does not depend on the
     * device locale. For example, "a1-b" becomes "AB". Null and empty input are returned
     * unchanged.
     */
    public static String keepLettersUpper(String text) {
        if (text != null) {
            int length = text.length();
            if (length == 0) {
                return text;
            }
            char[] letters = new char[length];
            int letterCount = 0;
            for (int i = 0; i < length; i++) {
                if (Character.isLetter(text.charAt(i))) {
                    letters[letterCount] = text.charAt(i);
                    letterCount++;
                }
            }
            // When every char is a letter, the original string is uppercased directly and the char
            // buffer is not used.
            return letterCount == length ? text.toUpperCase(Locale.ENGLISH) : new String(letters, 0, letterCount).toUpperCase(Locale.ENGLISH);
        }
        return text;
    }
}
