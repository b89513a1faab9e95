package com.evtanix.lib.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.evtanix.lib.log.Logger;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串帮助类.
 */
public final class StringUtils {

    /** 万 */
    public static final String UNIT_WAN = "万";
    /** 亿 */
    public static final String UNIT_YI = "亿";
    /** 万亿 */
    public static final String UNIT_WAN_YI = "万亿";
    /** 字符串常量，一 */
    public static final String STR_ONE = "1";
    /** 字符串常量，二 */
    public static final String STR_TWO = "2";

    /**
     * 占位符，默认值(--)
     */
    public static final String PLACEHOLDER_DASH = "--";

    /**
     * 构造器.
     */
    public StringUtils() {
        // Every construction throws, so the class is used only through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * checks whether a char sequence is null or empty.
     * 
     * @param str input char sequence.
     * @return true if it is null or empty, false if not.
     */
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断一个字符串是否全部由中文字符组成
     * @param str 需要验证的内容
     * @return 非空且全部为中文字符时返回 true
     */
    public static boolean isAllChinese(String str) {

        if (android.text.TextUtils.isEmpty(str)) {

            return false;

        } else {

            boolean allChinese = true;
            // Range U+4E00..U+9FA5 per char; the loop keeps scanning after a mismatch, so the
            // result only turns false, never back.
            for (int i = 0; i < str.length(); i++) {
                String temp = str.substring(i, i + 1);
                if(!temp.matches("[\u4E00-\u9FA5]")) {
                    allChinese = false;
                }
            }

            return allChinese;
        }
    }

    /**
     * checks whether a string is whitespace, empty ("") or null.
     * 
     * @param str input string.
     * @return true if a string is whitespace, empty ("") or null char sequence.
     */
    public static boolean isNullOrBlank(final String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * checks whether a string only contains whitespace, empty ("") or null.
     *
     * @param str input string.
     * @return true if a string only contains whitespace, empty ("") or null char sequence.
     */
    public static boolean isWhitespaceOnly(final String str) {
        if (str == null) {
            return true;
        }
        int stringSize = str.length();
        for (int i = 0; i < stringSize; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * returns the length of a char sequence.
     * 
     * @param string input char sequence.
     * @return 0 if the char sequence is null, string.length() otherwise.
     */
    public static int safeLength(final CharSequence string) {
        return string == null ? 0 : string.length();
    }

    /**
     * compares two character sequences.
     * 
     * @param chars1 the first character sequence to be compared.
     * @param chars2 the second character sequence to be compared.
     * @return true if the the two character sequences are equal, false if not.
     */
    public static boolean equalsChars(final CharSequence chars1, final CharSequence chars2) {
        if (chars1 == chars2) {
            return true;
        }
        if (chars1 == null || chars2 == null) {
            return false;
        }

        final int length = chars1.length();
        if (length != chars2.length()) {
            return false;
        }

        // Fast path only when both are String. Otherwise content is compared char by char, so a
        // String and a StringBuilder with the same chars are equal.
        if (chars1 instanceof String && chars2 instanceof String) {
            return chars1.equals(chars2);
        }

        for (int i = 0; i < length; ++i) {
            if (chars1.charAt(i) != chars2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * compares two strings ignoring their case; two null strings are equal.
     * 
     * @param str1 the first string to be compared.
     * @param str2 the second string to be compared.
     * @return true if the the two strings are equal, or false if not.
     */

    public static boolean equalsIgnoreCase(final String str1, final String str2) {
        // Two nulls compare equal; null against non-null is false.
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }

    /**
     * returns a new string with its first character to its uppercase; the rest of the string is unchanged.
     * <ul>
     * <li>capitalize(null) = ""</li>
     * <li>capitalize("") = ""</li>
     * <li>capitalize("test") = "Test"</li>
     * <li>capitalize("testTest") = "TestTest"</li>
     * <li>capitalize("test_test") = "Test_test"</li>
     * </ul>
     * 
     * @param input string to be capitalized.
     * @return a new string with its first character to its uppercase.
     */
    public static String capitalize(final String input) {
        if (input == null || input.length() == 0) {
            return "";
        } else if (!Character.isLowerCase(input.charAt(0))) {
            return input;
        }
        // 'a' - 'A' is 32, so 't' (116) becomes 'T' (84).
        return new StringBuilder().append((char)(input.charAt(0) - ('a' - 'A'))).append(input.substring(1)).toString();
    }

    /**
     * returns a string with its first character to its lowercase; the rest of the string is unchanged.
     * <ul>
     * <li>decapitalize(null) = ""</li>
     * <li>decapitalize("") = ""</li>
     * <li>decapitalize("test") = "test"</li>
     * <li>decapitalize("TEST") = "tEST"</li>
     * <li>decapitalize("Test") = "test"</li>
     * </ul>
     * 
     * @param input string to be decapitalized.
     * @return a string with its first character to its lowercase.
     */
    public static String decapitalize(final String input) {
        if (input == null || input.length() == 0) {
            return "";
        } else if (!Character.isUpperCase(input.charAt(0))) {
            return input;
        }
        return new StringBuilder().append((char)(input.charAt(0) + ('a' - 'A'))).append(input.substring(1)).toString();
    }

    /**
     * reverses an input string.
     * 
     * @param input string to be reversed.
     * @return a new string with its characters in revere order.
     */
    public static String reverse(final String input) {
        if (input == null) {
            return "";
        }
        final int length = input.length();
        if (length <= 1) {
            return input;
        }
        final int half = length >> 1; // 取一半
        final char[] array = input.toCharArray();
        for (int i = 0; i < half; ++i) { // 只处理前半部分
            final char ch = array[i];
            array[i] = array[length - i - 1];
            array[length - i - 1] = ch;
        }
        return new String(array);
    }

    /**
     * split a string by a literal separator <code>regex</code> (not a regular expression).<br/>
     * trailing empty strings are removed.
     * 
     * @param input a string to be split.
     * @param regex separator to split with respect to.
     * @return an array of sub strings after the string is split, null if nothing is left.
     */
    public static String[] split(String input, String regex) {
        String[] splitted = null;
        if (input == null || regex == null)
        {
            return splitted;
        }

        // The separator is matched literally by indexOf and must be non-empty; with a zero-length
        // separator prevIdx never advances. Without any occurrence the input comes back whole, so
        // "" gives {""}.
        int idx = input.indexOf(regex);
        if (idx < 0)
        {
            return new String[] { input };
        }
        final int regexLen = regex.length();
        Vector tempVector = new Vector();
        int prevIdx = 0;
        do
        {
            idx = input.indexOf(regex, prevIdx);
            if (idx >= 0)
            {
                tempVector.addElement(input.substring(prevIdx, idx));
            }
            else if (idx < 0)
            {
                idx = input.length();
                break;
            }
            prevIdx = idx + regexLen;
        }
        while (idx >= 0);
        // A trailing separator leaves prevIdx equal to the length, so no final piece is added.
        // After the break idx equals input.length(), which ends the last slice.
        if (prevIdx < input.length())
        {
            tempVector.addElement(input.substring(prevIdx, idx));
        }

        int lastIdx = tempVector.size();
        while (lastIdx > 0)
        {
            if (!"".equals(tempVector.elementAt(lastIdx - 1)))
                break; // remove trailing empty strings
            lastIdx--;
        }
        // If every piece was empty, e.g. "," split by ",", null is returned rather than an empty
        // array.
        if (lastIdx > 0)
        {
            splitted = new String[lastIdx];
            for (int i = 0; i < lastIdx; ++i)
            {
                splitted[i] = ((String)tempVector.elementAt(i));
            }
        }
        return splitted;
    }

    /**
     * search the first occurrence of the <code>oldStr</code> and replaces it with <code>newStr</code>.<br/>
     * 
     * @param input a string.
     * @param oldStr the old substring to find and replace.
     * @param newStr the new substring to replace the old substring.
     * @return a new string where the first occurrence of the <code>oldStr</code> has been replaced with
     *         <code>newStr</code>.
     */
    public static String replaceFirst(String input, String oldStr, String newStr) {
        if (input == null || oldStr == null)
        {
            return null;
        }
        int idx = input.indexOf(oldStr);
        String replaced = input;
        // A null newStr leaves the input unchanged, while a null input or oldStr returns null.
        if (input.length() > 0 && idx >= 0 && newStr != null)
        {
            final StringBuffer buf = new StringBuffer();
            char[] inputCharArray = input.toCharArray();
            if (idx > 0)
            {
                buf.append(inputCharArray, 0, idx);
            }
            buf.append(newStr);
            int count = input.length() - (idx + oldStr.length());
            if (count > 0)
            {
                buf.append(inputCharArray, idx + oldStr.length(), count);
            }
            replaced = buf.toString();
        }
        return replaced;
    }

    /**
     * search for all the occurrences of the <code>oldStr</code> and replaces them with <code>newStr</code>.<br/>
     * 
     * @param input a string.
     * @param oldStr the old substring to find and replace.
     * @param newStr the new substring to replace the old substring.
     * @return a new string where all the occurrences of the <code>oldStr</code> have been replaced with
     *         <code>newStr</code>.
     */
    public static String replaceAll(String input, String oldStr, String newStr) {
        if (input == null || oldStr == null || newStr == null)
        {
            return null;
        }
        int idx = input.indexOf(oldStr);
        // An empty oldStr returns input unchanged instead of inserting newStr between every char.
        if (idx < 0 || oldStr.length() == 0)
        {
            return input;
        }
        final int oldStrLen = oldStr.length();
        final StringBuffer result = new StringBuffer();
        final char[] inputCharArray = input.toCharArray();
        int prevIdx = 0;
        do
        {
            idx = input.indexOf(oldStr, prevIdx);
            if (idx >= 0)
            {
                result.append(inputCharArray, prevIdx, idx - prevIdx);
                result.append(newStr);
            }
            else if (idx < 0)
            {
                idx = inputCharArray.length;
                break;
            }
            prevIdx = idx + oldStrLen;
        }
        while (idx >= 0);
        if (prevIdx < inputCharArray.length)
        {
            result.append(inputCharArray, prevIdx, idx - prevIdx);
        }
        return result.toString();
    }

    /**
     * removes all letters and digits (a-zA-Z0-9) and trims the result.<br/>
     * 
     * @param input the original string value
     * @return the new value after removing, "" if the input is null
     */
    public static String replaceNonAlphanumeric(String input) {
        if (input == null)
        {
            return "";
        }
        // Only ASCII letters and digits are removed, so "a中1" gives "中".
        return Pattern.compile("[a-zA-Z0-9]+").matcher(input).replaceAll("").trim();
    }

    /**
     * 只保留字符串中的数字.
     * 
     * @param str 目标字符串
     * @return 去除非数字字符后的字符串, null 时返回 ""
     */
    public static String retainDigits(String str) {
        if (str == null) {
            return "";
        }
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    }

    /**
     * 移除字符串中的数字.
     * 
     * @param str 目标字符串
     * @return 去除数字后的字符串, null 时返回 ""
     */
    public static String removeDigits(String str) {
        if (str == null) {
            return "";
        }
        return Pattern.compile("[0-9]").matcher(str).replaceAll("").trim();
    }

    /**
     * 安全地截取子串.
     * 
     * @param value 源字符串
     * @param start 起始位置
     * @param end 结束位置
     * @return 子串; 字符串为空白或位置不合法时返回 null
     */
    public static String safeSubstring(String value, int start, int end) {
        // A blank value returns null even when the range is valid, e.g. ("  ", 0, 1).
        if (value != null && value.trim().length() != 0) {
            int length = value.length();
            if (start >= 0 && start <= end && end <= length) {
                return value.substring(start, end);
            }
        }
        return null;
    }

    /**
     * return a valid string representing this object.<br/>
     * if the input string is null, return empty.
     * 
     * @param value input a string.
     * @return a valid string representing this object.
     */
    public static String nullToEmpty(final String value) {
        return value == null ? "" : value;
    }

    /**
     * 把"万"、"亿"等单位转化成普通数值型数据.<br/>
     * 
     * 转化后返回double型浮点值。
     * 
     * <pre>
     * parseNumberWithUnit("2亿") = 200000000d
     * </pre>
     * 
     * @param value 带有单位的数值字符串
     * @return double型浮点值
     */
    public static double parseNumberWithUnit(String value) {
        // null, "" and "--" all give 0 and are logged.
        if (PLACEHOLDER_DASH.equals(value) || TextUtils.isEmpty(value)) {
            Logger.e("number format error, numStr = ", value);
            return 0D;
        }
        try {
            // The unit is the last char only. "1.5万" gives 15000. replace drops every occurrence
            // of the unit, not just the trailing one.
            String unitStr = value.substring(value.length() - 1); // 单位
            double resultNum; // 结果数值
            if (UNIT_WAN.equals(unitStr)) { // 单位是万
                resultNum = Double.parseDouble(value.replace(UNIT_WAN, "")) * 10000;
            } else if (UNIT_YI.equals(unitStr)) { // 单位是亿
                resultNum = Double.parseDouble(value.replace(UNIT_YI, "")) * 100000000;
            } else { // 单位是空
                resultNum = Double.parseDouble(value);
            }

            return resultNum;
        } catch (NumberFormatException e) {
            Logger.b("transferToDoubleWithUnit parse failed", e);
            return 0D;
        }
    }

    /**
     * 把数值字符串格式化为带"万"、"亿"单位的字符串.<br/>
     * 
     * 绝对值小于一万时只保留整数部分，否则保留两位小数；无法解析时原样返回。
     * 
     * @param value 数值字符串
     * @return 格式化后的字符串
     */
    public static String formatNumberWithUnit(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            double number = Double.parseDouble(value);
            boolean isPositive;
            // The magnitude is formatted and the sign re-added afterwards, so "-12345" gives
            // "-1.23万".
            if (number < 0.0) {
                number = -number;
                isPositive = false;
            } else {
                isPositive = true;
            }
            if (number < 10000.0) {
                // The int cast drops the fraction toward zero, so 9999.9 gives "9999". Larger
                // values get two decimals: 12345.678 gives "1.23万", 250000000 gives "2.50亿".
                value = String.valueOf((int) number);
            } else if (number < 100000000.0) {
                value = formatTwoDecimal(number / 10000.0) + UNIT_WAN;
            } else {
                value = formatTwoDecimal(number / 100000000.0) + UNIT_YI;
            }
            if (!isPositive) {
                value = "-" + value;
            }
        } catch (Exception e) {
            // 无法解析时返回原字符串
        }
        return value;
    }

    /**
     * 全角字符转半角字符.
     * 
     * @param input 源字符串
     * @return 转换后的字符串, null 或空串时返回 ""
     */
    public static String toHalfWidth(final String input) {
        if (input == null || input.length() == 0) {
            return "";
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch == '\u3000') {
                chars[i] = ' ';
            } else if ('\uff01' <= ch && ch <= '\uff5e') {
                // 65248 is 0xFF01 - 0x21, the fixed distance between the full-width block
                // FF01..FF5E and ASCII '!'..'~'. U+3000 is the ideographic space.
                chars[i] = (char) (ch - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 半角字符转全角字符.
     * 
     * @param input 源字符串
     * @return 转换后的字符串, null 或空串时返回 ""
     */
    public static String toFullWidth(final String input) {
        if (input == null || input.length() == 0) {
            return "";
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch == ' ') {
                chars[i] = '\u3000';
            } else if ('!' <= ch && ch <= '~') {
                // Inverse of toHalfWidth: '!'..'~' shift up by 65248 and a plain space becomes
                // U+3000.
                chars[i] = (char) (ch + 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 字符串中含有非单字节字符时做 UTF-8 的 URL 编码.
     * 
     * @param str 源字符串
     * @return 编码后的字符串, 无需编码时原样返回
     */
    public static String urlEncode(String str) {
        // getBytes uses the platform default charset. Pure ASCII input has byte count equal to
        // char count and is returned unencoded, even if it holds spaces or '&'. One non-ASCII char
        // makes the whole string encoded.
        if (!TextUtils.isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not reached
                // in practice.
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return str;
    }

    /**
     * 字符串中含有非单字节字符时做 UTF-8 的 URL 编码, 编码失败时返回默认值.
     * 
     * @param str 源字符串
     * @param defultReturn 编码失败时的返回值
     * @return 编码后的字符串, 无需编码时原样返回
     */
    public static String urlEncodeOrDefault(String str, String defultReturn) {
        if (!TextUtils.isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return defultReturn;
            }
        }
        return str;
    }

    /**
     * 判断一个字符串是否包含中文字符
     * 
     * @param strName String
     * @return boolean
     */
    public static boolean containsChinese(String strName) {
        if (strName != null) {
            String regex = "[\u4e00-\u9fa5]+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(strName);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断一个字符串表示的数值是否为零.
     * 
     * 空字符串视为零，无法解析为数值时返回 false。
     * 
     * @param value 字符串
     * @return true 是零，false 不是零
     */
    public static boolean isZeroValue(final String value) {
        // null and "" count as zero. "-0" parses to -0.0, which equals 0, so it is zero too.
        // Unparseable text gives false.
        if (!TextUtils.isEmpty(value)) {
            try {
                double dbValue = Double.parseDouble(value);
                if (dbValue == 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * 使字符串支持 %d, %f, %s, %c的拼接
     * 
     * 按 %s, %c, %f, %d 的顺序找到第一种出现的占位符，并替换它的第一次出现
     * 
     * @param src 原始字符串
     * @param d 替换占位符的字符串
     * @return 替换占位符后的字符串
     */
    public static String formatWithPlaceholder(String src, String d) {
        if (src == null || src.length() <= 0 || d == null) {
            return src;
        }
        String placeholder = "%s";
        // Placeholders are tried in the fixed order %s, %c, %f, %d, not by position. ("%d of %s",
        // "5") gives "%d of 5".
        int len = src.indexOf(placeholder);
        if (len < 0) {
            placeholder = "%c";
            len = src.indexOf(placeholder);
        }
        if (len < 0) {
            placeholder = "%f";
            len = src.indexOf(placeholder);
        }
        if (len < 0) {
            placeholder = "%d";
            len = src.indexOf(placeholder);
        }
        if (len < 0) {
            return src;
        }

        src = replaceFirst(src, placeholder, d);
        return src;
    }

    /**
     * formats a value without decimal places, rounding half up.
     * 
     * @param value the value to be formatted.
     * @return a String representation of the <code>value</code>.
     */
    public static String formatInteger(Object value) {
        DecimalFormat format = (DecimalFormat) INTEGER_FORMAT.clone();
        // INTEGER_FORMAT is a shared static instance, so each call works on its own copy. Its
        // rounding mode is set on every call so HALF_UP holds, e.g. 2.5 gives "3".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * formats a value with one decimal place, rounding half up.
     * 
     * @param value the value to be formatted.
     * @return a String representation of the <code>value</code>.
     */
    public static String formatOneDecimal(Object value) {
        DecimalFormat format = (DecimalFormat) ONE_DECIMAL_FORMAT.clone();
        // Same shared-instance pattern as formatInteger. With HALF_UP, 2.25 gives "2.3".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * formats a value with two decimal places, rounding half up.
     * 
     * @param value the value to be formatted.
     * @return a String representation of the <code>value</code>.
     */
    public static String formatTwoDecimal(Object value) {
        DecimalFormat format = (DecimalFormat) TWO_DECIMAL_FORMAT.clone();
        // Same shared-instance pattern as formatInteger. formatNumberWithUnit and calcTotalAmount
        // build their unit strings from this output.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * joins a string array with delimiter and returns it as a single string, as shows in the following example.
     * 
     * <pre>
     * final String[] values = new String[] { "0.54", "0.15", "0.65" };
     * joinWithSeparator(values, "|") will return "0.54|0.15|0.65"
     * </pre>
     * 
     * @param strArray the array to be joined.
     * @param delimiter the delimiter.
     * @return the joined string, "" if the array or its first element is missing.
     */
    public static String joinWithSeparator(String[] strArray, String delimiter) {
        if (strArray == null || strArray.length <= 0 || strArray[0] == null) {
            return "";
        }
        final StringBuffer buffer = new StringBuffer(strArray[0]);
        // Only the first element is null-checked. A later null element, or a null delimiter, is
        // appended as the text "null".
        for (int i = 1; i < strArray.length; ++i) {
            buffer.append(delimiter).append(strArray[i]);
        }
        return buffer.toString();
    }

    public static final String EMPTY = "";

    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("#");
    public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");
    public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");

    /**
     * 计算显示宽度，中文字符记 1，其他字符记 0.5.
     * @return 宽度
     * @param text string 
     */
    public static double getDisplayWidth(String text) {
        if (TextUtils.isEmpty(text))
            return 0D;
        double percentFullChar = 0.5;
        double fullCharWidth = 1;
        double num = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each char in U+4E00..U+9FA5 counts 1, anything else 0.5: "ab中" gives 2.0.
            if (text.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
                num += fullCharWidth;
            } else {
                num += percentFullChar;
            }
        }
        return num;
    }

    /**
     * 移除字符串中所有换行符.
     * 
     * @param str 目标字符串
     * @return 移除换行符后的字符串
     */
    public static String removeNewlines(String str) {
        if (TextUtils.isEmpty(str)) {
            return EMPTY;
        }
        // Only '\n' is removed; '\r' stays.
        return str.replaceAll("\n", "");
    }

    public static String[] getStringArray(final int arrayResId) {
        final Resources resources = Utils.e().getResources();
        String[] result;
        try {
            result = resources.getStringArray(arrayResId);
        } catch (Resources.NotFoundException e) {
            // A missing array resource yields an empty array rather than an exception.
            result = new String[0];
        }
        return result;
    }

    public static String getString(final int resId) {
        final Resources resources = Utils.e().getResources();
        String result;
        try {
            result = resources.getString(resId);
        } catch (Resources.NotFoundException e) {
            result = EMPTY;
        }
        return result;
    }

    public static String getFormattedString(final int resId, final Object... formatArgs) {
        String result;
        try {
            // Only a missing resource is caught; any exception from formatting formatArgs
            // propagates.
            result = Utils.e().getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            result = EMPTY;
        }
        return result;
    }

    /**
    * 计算总额并处理成带"万"、"亿"单位的格式
    * @param priceStr 价格
    * @param amountStr 数量，可带"万"、"亿"单位
    * @return 总额，出错时返回"--"
    */
    public static String calcTotalAmount(final String priceStr, final String amountStr) {
        try {
            if (PLACEHOLDER_DASH.equals(priceStr) ||
                    PLACEHOLDER_DASH.equals(amountStr) ||
                    TextUtils.isEmpty(priceStr) ||
                    TextUtils.isEmpty(amountStr)) {
                return PLACEHOLDER_DASH;
            }
            // 去除数据末尾的“万”、“亿”等单位标志
            String tempAmount = amountStr;
            int times = 1;
            // Only a single trailing 万 or 亿 is stripped, and times scales the parsed amount to
            // match. Any parse failure or other exception lands in the catch and yields "--".
            if (tempAmount.endsWith(UNIT_WAN)) {
                tempAmount = tempAmount.substring(0, tempAmount.length() - 1);
                times = 10000;
            } else if (tempAmount.endsWith(UNIT_YI)) {
                tempAmount = tempAmount.substring(0, tempAmount.length() - 1);
                times = 100000000;
            }
            // 将字符转换成数字
            double price = Double.parseDouble(priceStr);
            double amount = Double.parseDouble(tempAmount);
            // 判断“数量”为负数时，结果应为负数。将负数变为正数计算。
            boolean isMinus = false;
            if (amount < 0) {
                amount = -amount;
                isMinus = true;
            }
            // 计算总额
            double result = price * amount * times;
            String desc;
            // An exact zero returns "0" with no unit and no sign.
            if (result == 0) {
                return "0"; // 结果为0时，直接返回“0”，不再标记“万”、“亿”等
            } else if (result < 100000) { // 以万为单位
                desc = formatTwoDecimal(result / 100d) + UNIT_WAN;
            } else { // 以亿为单位
                desc = formatTwoDecimal(result / 1000000d) + UNIT_YI;
            }
            // 根据总额整数位数处理需要显示的位数
            int dotIndex = desc.indexOf(".");
            // desc here is formatTwoDecimal output plus one unit char, so dot index 2 with length
            // 6 means "NN.NN" plus unit, and dot index 3 with length 7 means "NNN.NN" plus unit.
            // For price "12.5" and amount "100", 1250 gives "12.50万", then "12.5万"; a result of
            // 12345 gives "123.45万", then "123万".
            if (dotIndex == 2 && desc.length() == 6) {
                // 两位整数时保留一位小数
                desc = formatOneDecimal(Double.parseDouble(desc.substring(0, 5))) + desc.substring(5);
            } else if (dotIndex == 3 && desc.length() == 7) {
                // 三位整数时只保留整数
                desc = formatInteger(Double.parseDouble(desc.substring(0, 6))) + desc.substring(6);
            }
            return isMinus ? ("-" + desc) : desc;
        } catch (Exception ex) {
            return "--";
        }
    }

    /**判断两个数字字符串是否表示相同的数值(只忽略末尾的0和小数点)
    * <br/> 例如: 1.0 = 1.00 = 1.000 = 1, 0.10 = 0.1
    * @param left 字符串
    * @param right 字符串
    * @return 是否相等，任一为空时返回 true
    */
    public static boolean isEqualNumber(final String left, final String right) {
        // Both arguments must be non-null, since left.equals and right.length are called directly.
        // An empty string on either side counts as equal.
        if (left.equals(right)) {
            return true;
        }
        if (left.length() == 0 || right.length() == 0) {
            return true;
        }
        int minLength;
        int maxLength;
        String greatStr;
        if (left.length() > right.length()) {
            greatStr = left;
            maxLength = left.length();
            minLength = right.length();
        } else {
            greatStr = right;
            maxLength = right.length();
            minLength = left.length();
        }

        // 如果前面部分已经不相等
        if (!left.substring(0, minLength).equals(right.substring(0, minLength))) {
            return false;
        }

        // 多出的部分只能是末尾的0，紧接公共部分的字符还可以是小数点
        while (maxLength > minLength) {
            maxLength--;
            if (maxLength == minLength) {
                if (greatStr.charAt(maxLength) != (greatStr.lastIndexOf('.', minLength - 1) >= 0 ? '0' : '.')) {
                    return false;
                }
            } else if (greatStr.charAt(maxLength) != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 比较两个数字字符串的大小. 支持负数,不能进行科学计数法字符串比较.
     *
     * @param left 字符串
     * @param right 字符串
     * @return 0 : 左边等于右边; 正数 : 左边大于右边; 负数 : 左边小于右边
     */
    public static int compareNumbers(final String left, final String right) {
        int lNegative;
        int rNegative;
        final int numberEqual = 0;
        if (left.equals(right)) {
            return numberEqual;
        }
        // Both must be non-null. Empty input on either side reports equal.
        if (left.length() == 0 || right.length() == 0) {
            return numberEqual;
        }
        // 判断正负数
        lNegative = left.charAt(0) == '-' ? 1 : 0;
        rNegative = right.charAt(0) == '-' ? 1 : 0;

        if (lNegative == 0 && rNegative == 0) {
            return compareIntegerPart(left, right);
        }
        if (lNegative != 0 && rNegative == 0) {
            return -1;
        }
        if (lNegative == 0 && rNegative != 0) {
            return 1;
        }
        // Both negative: the integer part of the larger magnitude is the smaller value, so the
        // sign of the comparison flips. Both integer parts include the '-', so their lengths stay
        // comparable.
        return -compareIntegerPart(left, right);
    }

    /**
     * 比较两个数字字符串的大小，先比较整数部分的长度，长度相同时按字符串比较
     *
     * @param lv 字符串
     * @param rv 字符串
     * @return 0: 相等; 正数: 左边大; 负数: 右边大;
     */
    public static int compareIntegerPart(String lv, String rv) {
        if (lv.equals(rv)) {
            return 0;
        } else {
            String[] lvList = lv.split("\\.");
            String[] rvList = rv.split("\\.");

            // A longer integer part means a larger value. "123.4" vs "99.99" gives 3 - 2 = 1. With
            // equal lengths the strings are compared lexicographically after ruling out
            // trailing-zero equality.
            int lvIntegerPart = lvList[0].length();
            int rvIntegerPart = rvList[0].length();
            // 整数部分不同长度, 长度大的值大
            if (lvIntegerPart == rvIntegerPart) {
                if (isEqualNumber(lv, rv)) {
                    return 0;
                } else {
                    return lv.compareTo(rv);
                }
            } else {
                return lvIntegerPart - rvIntegerPart;
            }
        }
    }

    /**
     * 是否包含 Base64 编码之外的字符，或 '=' 填充位置不合法
     * @param str 需要验证的内容
     * @return true - 包含; false - 不包含或为 null
     */
    public static boolean isContainChinese(String str) {
        if (str != null) {
            // Three alternatives: a char outside A-Z, a-z, 0-9, '+', '/', '=', '-'; an '='
            // followed by a non-'='; or three or more '=' at the end. "ab=c" gives true, "abc=="
            // gives false.
            String regex = "[^-A-Za-z0-9+/=]|=[^=]|={3,}$";
            return Pattern.compile(regex).matcher(str).find();
        } else {
            return false;
        }
    }

    /**
     * 是否包含特殊字符
     * @param str 需要验证的内容
     * @return true - 是否包含; false - 不包含;
     */
    public static boolean isContainSpecialChar(String str) {
        // str must be non-null; toCharArray is called without a check.
        char[] chars = str.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            if (CharUtil.c(chars[index])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为空或 "--"
     * @param str 内容
     * @return true - str 为 null、空串或 "--";
     *         false - 其他情况;
     */
    public static boolean isNullOrDash(String str) {
        return TextUtils.isEmpty(str) || PLACEHOLDER_DASH.equals(str);
    }

    /** str.substring(begin, end) with the bounds clamped to the text; null for null. */
    public static String substringSafe(String str, int begin, int end) {
        if (str == null) {
            return null;
        }
        int b = Math.max(0, Math.min(begin, str.length()));
        int e = Math.max(b, Math.min(end, str.length()));
        return str.substring(b, e);
    }

    /** True when the one-character text is a Chinese (CJK ideograph) character. */
    public static boolean isChineseChar(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        Character.UnicodeScript script = Character.UnicodeScript.of(str.codePointAt(0));
        return script == Character.UnicodeScript.HAN;
    }

    /** True when the one-character text takes two display columns (CJK, kana, hangul, full-width forms). */
    public static boolean isWideChar(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        int c = str.codePointAt(0);
        return isChineseChar(str)
                || (c >= 0x1100 && c <= 0x115F)
                || (c >= 0x2E80 && c <= 0xA4CF)
                || (c >= 0xAC00 && c <= 0xD7A3)
                || (c >= 0xFE30 && c <= 0xFE4F)
                || (c >= 0xFF00 && c <= 0xFF60)
                || (c >= 0xFFE0 && c <= 0xFFE6);
    }
}
