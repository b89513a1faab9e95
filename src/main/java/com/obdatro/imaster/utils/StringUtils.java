package com.obdatro.imaster.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Small string helpers used across the host app.
 */
public class StringUtils {

    /** Colours for rising and falling values (red up, green down) and for zero. */
    private static final String COLOR_UP = "#eb4a38";
    private static final String COLOR_DOWN = "#12b370";
    private static final String COLOR_FLAT = "#333333";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** True for null, "" or text of only whitespace. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** True for null, "" or text that trims to "". */
    public static boolean isTrimEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** Renders simple HTML (font colours) into styled text. */
    public static Spanned htmlFormat(String html) {
        if (html == null) {
            html = "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    private static double parse(String num) {
        if (isTrimEmpty(num)) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(num.trim().replace("%", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String colorOf(double v) {
        if (Double.isNaN(v) || v == 0) {
            return COLOR_FLAT;
        }
        return v > 0 ? COLOR_UP : COLOR_DOWN;
    }

    /** Wraps a number in a font tag of its sign's colour, with "+" before positive values. */
    public static String formatNumWithColorAndSign(String num) {
        if (isTrimEmpty(num)) {
            return "--";
        }
        double v = parse(num);
        String text = num.trim();
        if (!Double.isNaN(v) && v > 0 && !text.startsWith("+")) {
            text = "+" + text;
        }
        return "<font color='" + colorOf(v) + "'>" + text + "</font>";
    }

    /** Wraps content in a font tag coloured by the sign of another number. */
    public static String formatContentWithColorByNum(String content, String num) {
        if (isTrimEmpty(content)) {
            content = "--";
        }
        return "<font color='" + colorOf(parse(num)) + "'>" + content + "</font>";
    }

    /** Masks an account number, keeping its first and last 3 characters. */
    public static String getStarCust(String cust) {
        if (isEmpty(cust)) {
            return "";
        }
        if (cust.length() <= 6) {
            return cust;
        }
        StringBuilder sb = new StringBuilder(cust.substring(0, 3));
        for (int i = 3; i < cust.length() - 3; i++) {
            sb.append('*');
        }
        sb.append(cust.substring(cust.length() - 3));
        return sb.toString();
    }
}
