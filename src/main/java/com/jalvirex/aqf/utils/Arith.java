package com.jalvirex.aqf.utils;

import com.jalvirex.aqf.bean.BasicStockBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing and display formatting for quotes and trading screens. Inputs may be numbers or
 * numeric text; text that is not a number parses to the given default (0 when none is given) and
 * formats as "--". Rounding is HALF_UP unless a mode is given.
 */
public class Arith {

    private static final String INVALID = "--";
    private static final BigDecimal WAN = new BigDecimal(10000);
    private static final BigDecimal YI = new BigDecimal(100000000);
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private Arith() {
    }

    // ------------------------------------------------------------------ parsing

    private static BigDecimal big(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return null;
            }
            return new BigDecimal(String.valueOf(value));
        }
        String s = value.toString().trim().replace(",", "");
        if (s.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static double toDouble(Object value) {
        return toDouble(value, 0d);
    }

    public static double toDouble(Object value, double defaultValue) {
        BigDecimal b = big(value);
        return b == null ? defaultValue : b.doubleValue();
    }

    public static int toInteger(Object value, int defaultValue) {
        BigDecimal b = big(value);
        return b == null ? defaultValue : b.intValue();
    }

    public static long toLong(Object value, long defaultValue) {
        BigDecimal b = big(value);
        return b == null ? defaultValue : b.longValue();
    }

    /** The value rounded to a whole number. */
    public static long convertsToLong(Object value) {
        BigDecimal b = big(value);
        return b == null ? 0L : b.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** True for plain decimal text such as "12", "-3.5". */
    public static boolean isDoubleOrFloat(String value) {
        return value != null && value.trim().matches("[-+]?\\d+(\\.\\d+)?");
    }

    /** Price limits of 999999 or more mean "no limit". */
    public static boolean isUnlimitedPrice(String price) {
        BigDecimal b = big(price);
        return b != null && b.compareTo(new BigDecimal(999999)) >= 0;
    }

    // ------------------------------------------------------------------ fixed decimals

    private static String fixed(Object value, int decimals, RoundingMode mode) {
        BigDecimal b = big(value);
        if (b == null) {
            return INVALID;
        }
        return b.setScale(Math.max(0, decimals), mode).toPlainString();
    }

    public static String keep2Decimal(Object value) {
        return fixed(value, 2, RoundingMode.HALF_UP);
    }

    /** At most 2 decimals, without trailing zeros: 3.10 gives "3.1", 5 gives "5". */
    public static String keep2Decimal2(Object value) {
        BigDecimal b = big(value);
        if (b == null) {
            return INVALID;
        }
        b = b.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    public static String keep3Decimal(Object value) {
        return fixed(value, 3, RoundingMode.HALF_UP);
    }

    public static String keep4Decimal(Object value) {
        return fixed(value, 4, RoundingMode.HALF_UP);
    }

    public static String keepXDecimal(Object value, int decimals) {
        return fixed(value, decimals, RoundingMode.HALF_UP);
    }

    public static String formatStockPrice(Object value, int scale) {
        return fixed(value, scale, RoundingMode.HALF_UP);
    }

    /** A price with the decimals its quote type uses (BasicStockBean.getKeepNum). */
    public static String format(double value, int type) {
        return format(value, type, RoundingMode.HALF_UP);
    }

    public static String format(double value, int type, RoundingMode mode) {
        return fixed(value, BasicStockBean.getKeepNum(type), mode);
    }

    // ------------------------------------------------------------------ thousands separators

    private static String grouped(BigDecimal b, int decimals) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(b);
    }

    /** Thousands separators with 2 decimals: "1234567.5" gives "1,234,567.50". */
    public static String formatNumber(Object value) {
        return formatNumber(value, 2);
    }

    public static String formatNumber(Object value, int decimals) {
        BigDecimal b = big(value);
        return b == null ? INVALID : grouped(b, decimals);
    }

    /** Thousands separators with 2 decimals. */
    public static String formatNumber2(Object value) {
        return formatNumber(value, 2);
    }

    public static String formatToSepara(Object value) {
        return formatNumber(value, 2);
    }

    public static String keep2DecimalByThousands(Object value) {
        return formatNumber(value, 2);
    }

    public static String valueOfMoney(Object value) {
        return formatNumber(value, 2);
    }

    public static String valueOfMoney(Object value, int decimals) {
        return formatNumber(value, decimals);
    }

    /** A whole count with thousands separators. */
    public static String valueOfNum(Object value) {
        return formatNumber(value, 0);
    }

    // ------------------------------------------------------------------ Chinese units

    /** 万 from ten thousand and 亿 from a hundred million on, with the given decimals. */
    public static String formatToChinese(Object value, int decimals) {
        BigDecimal b = big(value);
        if (b == null) {
            return INVALID;
        }
        BigDecimal abs = b.abs();
        if (abs.compareTo(YI) >= 0) {
            return b.divide(YI, decimals, RoundingMode.HALF_UP).toPlainString() + "亿";
        }
        if (abs.compareTo(WAN) >= 0) {
            return b.divide(WAN, decimals, RoundingMode.HALF_UP).toPlainString() + "万";
        }
        return b.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatNumZH(Object value, int decimals) {
        return formatToChinese(value, decimals);
    }

    /**
     * Quantities: below 万 with the given decimals (e.g. 0 for shares), from 万 / 亿 on with 2
     * decimals in that unit: 500 gives "500", 123456 gives "12.35万".
     */
    public static String formatNumZH2(Object value, int decimals) {
        BigDecimal b = big(value);
        if (b == null) {
            return INVALID;
        }
        if (b.abs().compareTo(WAN) >= 0) {
            return formatToChinese(b, 2);
        }
        return b.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** Money amounts: 2 decimals, in 万 or 亿 once they reach those units. */
    public static String formatNumberTenBillion(Object value) {
        return formatToChinese(value, 2);
    }

    /** Money amounts on the margin account page: 2 decimals, in 万 or 亿 from those units on. */
    public static String formatToChinese2(double value) {
        return formatToChinese(value, 2);
    }

    // ------------------------------------------------------------------ percentages

    /** The value itself with a percent sign: 12.345 gives "12.35%". */
    public static String valueOfPercentage(Object value) {
        BigDecimal b = big(value);
        return b == null ? INVALID : b.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** A ratio shown as a percentage: 0.1234 gives "12.34%". */
    public static String valueOf100Percentage(Object value) {
        BigDecimal b = big(value);
        return b == null ? INVALID : b.multiply(HUNDRED).setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /** A ratio times 100, 2 decimals, without the sign: 0.1234 gives "12.34". */
    public static String valueOf100(Object value) {
        BigDecimal b = big(value);
        return b == null ? INVALID : b.multiply(HUNDRED).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String valueOfMoneyRate(Object value) {
        return valueOf100Percentage(value);
    }

    /** A fee rate (a ratio) as a percentage, e.g. "0.015" gives "1.50%". */
    public static String formatRateNumber(String rate) {
        return valueOf100Percentage(rate);
    }

    /** The fee rate after a discount factor: rate 0.015 with rebate 0.1 gives "0.15%". */
    public static String formatRateNumber(String rate, String rebate) {
        BigDecimal r = big(rate);
        BigDecimal d = big(rebate);
        if (r == null) {
            return INVALID;
        }
        return valueOf100Percentage(d == null ? r : r.multiply(d));
    }
}
