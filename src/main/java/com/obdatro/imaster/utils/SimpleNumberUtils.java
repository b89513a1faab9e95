/*
 * Parses strings into numbers or booleans and formats doubles as fixed-decimal strings without
 * throwing. Null, empty or unparsable input yields 0, false, a caller default or an empty string.
 * format(double, ...) is the rounding core reached by formatDouble, by format(String, ...) and by
 * non-floor formatToChinese.
 */
package com.obdatro.imaster.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 简单的价格合约数字类型转换
 */

public class SimpleNumberUtils {
    /**
     * 简单地转换为int
     * @param numberString
     * @return
     */
    public static int toInt(String numberString){
        // A NumberFormatException is swallowed, so "1.5", " 12" or "abc" all return 0, the same as
        // a real "0".
        try {
            if(!TextUtils.isEmpty(numberString)){
                return Integer.parseInt(numberString);
            }
        }catch (Exception e){

        }
        return 0;
    }
    /**
     * 简单地转换为float
     * @param numberString
     * @return
     */
    public static float toFloat(String numberString){
        try {
            if(!TextUtils.isEmpty(numberString)){
                return Float.parseFloat(numberString);
            }
        }catch (Exception e){

        }
        return 0.0f;
    }
    /**
     * 简单地转换为double
     * @param numberString
     * @return
     */
    public static double toDouble(String numberString){
        try {
            if(!TextUtils.isEmpty(numberString)){
                return Double.parseDouble(numberString);
            }
        }catch (Exception e){

        }
        return 0.0d;
    }
    /**
     * 简单地转换为bool
     * @param boolString
     * @return
     */
    public static boolean toBool(String boolString){
        // Boolean.parseBoolean is true only for "true" in any letter case, so "1" or "yes" give
        // false.
        try {
            if(!TextUtils.isEmpty(boolString)){
                return Boolean.parseBoolean(boolString);
            }
        }catch (Exception e){

        }
        return false;
    }
    /**
     * 简单地转换为bool
     * @param boolString
     * @param defaultValue
     * @return
     */
    public static boolean toBool(String boolString, boolean defaultValue){
        // defaultValue applies only to null or empty input; a non-empty "yes" still returns false
        // even when defaultValue is true.
        try {
            if(!TextUtils.isEmpty(boolString)){
                return Boolean.parseBoolean(boolString);
            }
        }catch (Exception e){

        }
        return defaultValue;
    }

    /**
     * double保留指定位小数
     * @param value
     * @param digit
     * @return
     */
    public static String formatDouble(double value, int digit) {
        return format(value, digit, true);
    }

    /**
     * 自定义double格式化（始终四舍五入）
     * @param value
     * @param digit
     * @param halfUp
     * @return
     */
    public static String format(double value, int digit, boolean halfUp) {
        // Uses the default locale's symbols, so the decimal separator can be a comma. Equal min
        // and max fraction digits keep trailing zeros, and rounding is HALF_UP. For example,
        // format(2.0, 2, true) gives "2.00", format(1.5, 0, true) gives "2", and digit -3 is
        // treated as 0.
        DecimalFormat decimalFormat = new DecimalFormat();

        if (digit < 0) {
            digit = 0;
        }

        decimalFormat.setMaximumFractionDigits(digit);
        decimalFormat.setMinimumFractionDigits(digit);
        decimalFormat.setGroupingUsed(false);

        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        return decimalFormat.format(value);
    }

    /**
     * String格式化成小数点
     * @param value
     * @param digit
     * @param halfUp
     * @return
     */
    public static String format(String value, int digit, boolean halfUp) {

        if(TextUtils.isEmpty(value)) {
            return "";
        }

        double dp = 0;
        try {
            dp = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return format(dp, digit, halfUp);
    }

    /**
     * 用中文万亿格式化
     * @param data
     * @param deci
     * @param floor
     * @return
     */
    public static String formatToChinese(double data, int deci, boolean floor) {
        // Picks the largest unit the absolute value reaches, so negatives scale too. With deci 2
        // and floor false, 123456789 becomes 1.23456789 and "1.23亿", -50000 becomes "-5.00万", and
        // 9999 stays "9999.00".
        long trillion = 1000000000000L;
        long billion = 100000000L;
        long myriad =  10000L;

        String result = "";

        try{
            if (Math.abs(data / trillion) >= 1) {
                result = formatChinesePart( (data / trillion), deci, floor) + "万亿";
            }
            else if (Math.abs(data / billion) >= 1) {
                result = formatChinesePart( (data / billion), deci, floor) + "亿";
            }
            else if (Math.abs(data / myriad) >= 1) {
                result = formatChinesePart( (data / myriad), deci, floor) + "万";
            }
            else{
                result = formatChinesePart( data, deci, floor);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * floor=true truncates toward zero with RoundingMode.DOWN instead of rounding. With deci 2,
     * 1.999 gives "1.99" and -1.239 gives "-1.23"; a negative deci is clamped to 0.
     */
    private static String formatChinesePart(double value, int deci, boolean floor) {
        if (!floor) {
            return format(value, deci, true);
        }
        int digit = Math.max(deci, 0);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(digit);
        decimalFormat.setMinimumFractionDigits(digit);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);
    }
}
