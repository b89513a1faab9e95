/*
 * Decimal arithmetic helpers for money values. Double operands pass through Double.toString into
 * BigDecimal, so they are computed on their shortest decimal form rather than their binary
 * fraction; the String overloads parse decimal text directly. Every arithmetic method swallows
 * exceptions and returns a fallback: 0 for double results, "" for String results. setScale and
 * divide round half-up.
 */
package com.torvotra.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 处理金额大数据类
 */
public class BigDecimalUtil {

    public static double add(double v1, double v2) {
        double result = 0d;
        try {
            // Double.toString gives "0.1" and "0.2", so add(0.1, 0.2) returns 0.3 instead of
            // 0.30000000000000004. A NaN or infinite operand fails to parse and yields 0.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            result = b1.add(b2).doubleValue();
        } catch (Exception e) {
        }

        return result;
    }

    public static double sub(double v1, double v2) {
        double result = 0d;
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            result = b1.subtract(b2).doubleValue();
        } catch (Exception e) {
        }

        return result;
    }

    public static String sub(String v1size, String v2size) {
        String result = "";
        try {
            // Null operands count as zero, so sub(null, "1.5") gives "-1.5". Text that cannot be
            // parsed gives "".
            if (v1size == null) {
                v1size = "0";
            }
            if (v2size == null) {
                v2size = "0";
            }
            BigDecimal b1 = new BigDecimal(v1size);
            BigDecimal b2 = new BigDecimal(v2size);
            result = b1.subtract(b2).toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static double mul(double v1, double v2) {
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String mul(String v1, String v2, int prec) {
        String result = "";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // For example, mul("1.005", "2", 2) computes 2.010 and scales it to "2.01". A negative
            // prec or bad text gives "".
            result = b1.multiply(b2).setScale(prec, BigDecimal.ROUND_HALF_UP).toString(); // 保留 prec 位小数，四舍五入
        } catch (Exception e) {
        }
        return result;
    }

    public static double div(double v1, double v2, int scale) {
        double result = 0d;
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // A zero divisor throws ArithmeticException, which is caught, so the result is 0. For
            // example, div(1, 3, 2) gives 0.33.
            result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
        }
        return result;
    }

    public static String div(String v1, String v2, int scale) {
        String result = "";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // div("2", "3", 2) gives "0.67". A zero divisor, null or bad text gives "".
            result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 保留两位小数 如果输入非法数据，则返回 0.00
     */
    @Deprecated
    public static double getDoubleDecimal2(double data) {
        if (isInvalidDouble(data)) {
            data = 0d;
        }
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds half-up to 2.68.
        BigDecimal bigDecimal = BigDecimal.valueOf(data);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数 如果输入非法数据，则返回 0.00
     */
    public static String getDoubleDecimal2String(double data) {
        if (isInvalidDouble(data)) {
            data = 0d;
        }
        BigDecimal bigDecimal = BigDecimal.valueOf(data);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 保留两位小数，不足两位时以 0 补齐
     * 如果输入非法数据，则返回 0.00
     */
    @Deprecated
    public static String getDoubleDecimalStringKeep2(double data) {
        if (isInvalidDouble(data)) {
            data = 0d;
        }
        // new BigDecimal(double) takes the exact binary value, and DecimalFormat rounds half-even
        // by default. As a result 2.675, held as slightly less than 2.675, formats as "2.67" here
        // but as "2.68" in getDoubleDecimal2String.
        BigDecimal bigDecimal = new BigDecimal(data);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(bigDecimal);
    }

    public static boolean isInvalidDouble(double data) {
        // True for NaN and both infinities. The rounding helpers replace such input with 0 before
        // formatting.
        return Double.isNaN(data) || Double.isInfinite(data);
    }
}
