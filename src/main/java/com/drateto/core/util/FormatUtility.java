package com.drateto.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number and price formatting of the quote SDK. Raw prices from the quote server are integer
 * strings scaled by the market's price digits (e.g. "1050" with 2 digits is 10.50); values that
 * already carry a decimal point are taken as they are.
 */
public class FormatUtility {

    /** whether volumes and amounts are converted for display; off gives raw values */
    private static boolean dataConvertEnabled = true;

    public static boolean getDataConvertEnabled() {
        return dataConvertEnabled;
    }

    public static void setDataConvertEnabled(boolean enabled) {
        dataConvertEnabled = enabled;
    }

    /** Decimal digits of prices in a market: HK 3, options 4, forex 4, funds 3, others 2. */
    public static int getPriceDigits(String market, String subtype) {
        String m = market == null ? "" : market.toLowerCase();
        if ("3002".equals(subtype)) {
            return 4;
        }
        if (m.endsWith("hk")) {
            return 3;
        }
        if (m.equals("fe")) {
            return 4;
        }
        if ((m.equals("sh") || m.equals("sz")) && subtype != null && subtype.startsWith("11")) {
            return 3;
        }
        return 2;
    }

    /** Scale of raw prices: 10 to the power of the price digits. */
    public static double getPriceUnit(String market, String subtype) {
        return Math.pow(10, getPriceDigits(market, subtype));
    }

    /** Decimal digits kept for per-share values of a market (same as its price digits). */
    public static int getSuffixRetainLen(String market, String subtype) {
        return getPriceDigits(market, subtype);
    }

    /** Option exercise price: raw value scaled as an option price of the market. */
    public static String formatOptionExePrice(String raw, String market, String subtype, String stockType) {
        return formatPrice(raw, market, subtype);
    }

    /** Value with {@code len} decimals (numeric text); non-numbers are returned as is. */
    public static String format(String value, int len) {
        return formatSuffixLen(value, len);
    }

    /** Raw price of a market without subtype (e.g. plate indexes "bk"). */
    public static String formatPrice(String raw, String market) {
        return formatPrice(raw, market, null);
    }

    /** Volume of a market without subtype. */
    public static String formatVolumeRowData(String raw, String market) {
        return formatVolumeRowData(raw, market, null);
    }

    /** Average price of a chart point: scaled and rounded like formatPrice. */
    public static String formatAvePrice(String raw, String market, String subtype) {
        return formatPrice(raw, market, subtype);
    }

    /** Raw price to display price with the market's digits; null or non-numeric gives null. */
    public static String formatPrice(String raw, String market, String subtype) {
        if (!couldNum(raw)) {
            return null;
        }
        int digits = getPriceDigits(market, subtype);
        BigDecimal value = new BigDecimal(raw.trim().replace("+", ""));
        if (raw.indexOf('.') < 0) {
            value = value.movePointLeft(digits);
        }
        return value.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** CFFEX price by product: bond futures (T, TF, TS, TL) 3 digits, index products 1. */
    public static String formatCffPriceByMarketInfo(String raw, String market, String productCode) {
        if (!couldNum(raw)) {
            return null;
        }
        String p = productCode == null ? "" : productCode.toUpperCase();
        int digits = (p.startsWith("T")) ? 3 : 1;
        BigDecimal value = new BigDecimal(raw.trim());
        if (raw.indexOf('.') < 0) {
            value = value.movePointLeft(getPriceDigits(market, null));
        }
        return value.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** Shares per lot: 100 for Shanghai/Shenzhen/Beijing stocks, 1 elsewhere. */
    public static double getVolumeUnit(String market, String subtype) {
        String m = market == null ? "" : market.toLowerCase();
        if (m.equals("sh") || m.equals("sz") || m.equals("bj")) {
            return 100;
        }
        return 1;
    }

    /** Volume in lots, with 万/亿 for large values. */
    public static String formatVolumeRowData(String raw, String market, String subtype) {
        String lots = formatVolumeRowData1(raw, market, subtype);
        if (lots == null || !dataConvertEnabled) {
            return lots;
        }
        double v = Double.parseDouble(lots);
        double abs = Math.abs(v);
        if (abs >= 100000000d) {
            return formatSuffixLen(Double.toString(v / 100000000d), 2) + "亿";
        }
        if (abs >= 10000d) {
            return formatSuffixLen(Double.toString(v / 10000d), 2) + "万";
        }
        return lots;
    }

    /** Volume in lots as a whole number, without unit. */
    public static String formatVolumeRowData1(String raw, String market, String subtype) {
        if (!couldNum(raw)) {
            return null;
        }
        if (!dataConvertEnabled) {
            return raw.trim();
        }
        double lots = Double.parseDouble(raw.trim()) / getVolumeUnit(market, subtype);
        return Long.toString(Math.round(lots));
    }

    /** "yyyyMMddHHmm[ss]" or "HHmm[ss]" to "HHmm". */
    public static String formatToChartTime(String datetime) {
        if (datetime == null) {
            return null;
        }
        String s = datetime.trim();
        if (s.length() >= 12) {
            return s.substring(8, 12);
        }
        if (s.length() == 6) {
            return s.substring(0, 4);
        }
        return s;
    }

    /** Value with exactly {@code len} decimals, rounded half up; non-numbers are returned as is. */
    public static String formatSuffixLen(String value, int len) {
        if (!couldNum(value)) {
            return value;
        }
        return new BigDecimal(value.trim()).setScale(len, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A value the site sends scaled by 10^power as a whole number ("123" with power 2 is
     * "1.23"); a value that already has a decimal point only gets its decimals fixed.
     */
    public static String formatByPower(String value, int power) {
        if (!couldNum(value)) {
            return value;
        }
        BigDecimal v = new BigDecimal(value.trim().replace("+", ""));
        if (value.indexOf('.') < 0) {
            v = v.movePointLeft(power);
        }
        return v.setScale(power, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounds half up ("four out, five in") to {@code len} decimals. */
    public static String fourOutButFiveInWithPoint(String value, int len) {
        return formatSuffixLen(value, len);
    }

    /** Value with {@code len} decimals; a length beyond 20 keeps all significant digits. */
    public static String format(double value, int len) {
        BigDecimal d = BigDecimal.valueOf(value);
        if (len > 20) {
            return d.stripTrailingZeros().toPlainString();
        }
        return d.setScale(len, RoundingMode.HALF_UP).toPlainString();
    }

    public static String add(String a, String b) {
        return decimal(a).add(decimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return decimal(a).subtract(decimal(b)).toPlainString();
    }

    public static String multiply(String a, String b) {
        return decimal(a).multiply(decimal(b)).toPlainString();
    }

    public static boolean couldNum(String value) {
        if (value == null) {
            return false;
        }
        try {
            new BigDecimal(value.trim().replace("+", ""));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static double formatStringToDouble(String value) {
        return couldNum(value) ? decimal(value).doubleValue() : 0d;
    }

    public static float formatStringToFloat(String value) {
        return couldNum(value) ? decimal(value).floatValue() : 0f;
    }

    public static long formatStringToLong(String value) {
        return couldNum(value) ? decimal(value).longValue() : 0L;
    }

    public static int formatStringToInt(String value) {
        return couldNum(value) ? decimal(value).intValue() : 0;
    }

    private static BigDecimal decimal(String value) {
        return couldNum(value) ? new BigDecimal(value.trim().replace("+", "")) : BigDecimal.ZERO;
    }
}
