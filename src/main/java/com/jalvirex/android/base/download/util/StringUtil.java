package com.jalvirex.android.base.download.util;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * String helpers of the framework screens: empty checks, html colour wraps, phone/e-mail checks
 * and the A-Z bucket of a sort key.
 */
public class StringUtil {

    private static final String RED = "#eb4a38";
    private static final String GREEN = "#12b370";
    private static final String BLACK = "#333333";
    private static final String BLUE = "#007dff";

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** True for null, "" or text that trims to "". */
    public static boolean isTrimEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** Renders simple HTML (font colours) into styled text. */
    public static Spanned htmlFormat(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Wraps content in a font tag of the given colour (e.g. "#ff0000"). */
    public static String colorWrap(String content, String color) {
        return "<font color='" + color + "'>" + (content == null ? "" : content) + "</font>";
    }

    public static String redWrap(String content) {
        return colorWrap(content, RED);
    }

    public static String greenWrap(String content) {
        return colorWrap(content, GREEN);
    }

    public static String blackWrap(String content) {
        return colorWrap(content, BLACK);
    }

    public static String blueWrap(String content) {
        return colorWrap(content, BLUE);
    }

    /** The digits of a phone number, without a leading +86/0086 country code. */
    public static String extractPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        } else if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** A mainland mobile number, spaces, dashes and country code allowed. */
    public static boolean isPhone(String phone) {
        return !isTrimEmpty(phone) && MOBILE.matcher(extractPhoneNumber(phone)).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isCaseAtoZ(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /** Bucket of a sort key: 1 for 'A' .. 26 for 'Z', 0 for anything else. */
    public static int convertFirstLetter(String sortKey) {
        if (isEmpty(sortKey)) {
            return 0;
        }
        char c = Character.toUpperCase(sortKey.charAt(0));
        return isCaseAtoZ(c) ? c - 'A' + 1 : 0;
    }
}
