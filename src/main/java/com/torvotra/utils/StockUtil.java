package com.torvotra.utils;

import com.torvotra.ui.common.MarketPriceSelectView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stock helpers of the trade screens: the price limits of an order against a reference price
 * while the price cage applies, and market codes.
 */
public class StockUtil {

    /** STAR / ChiNext price cage: buys at most 102 %, sells at least 98 % of the reference. */
    private static final BigDecimal CAGE_UP = new BigDecimal("1.02");
    private static final BigDecimal CAGE_DOWN = new BigDecimal("0.98");
    /** NEEQ / Beijing price cage: 105 % / 95 %, or ten ticks, whichever is wider. */
    private static final BigDecimal XSB_UP = new BigDecimal("1.05");
    private static final BigDecimal XSB_DOWN = new BigDecimal("0.95");
    private static final int XSB_TICKS = 10;

    private static BigDecimal parse(String price) {
        try {
            return new BigDecimal(price.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** Highest buy price allowed against the reference price (2 decimals), "" when unreadable. */
    public static String getBuyReferVal(String price, MarketPriceSelectView.StockTypes stockTypes) {
        BigDecimal p = parse(price);
        if (p == null) {
            return "";
        }
        return p.multiply(CAGE_UP).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** Lowest sell price allowed against the reference price (2 decimals), "" when unreadable. */
    public static String getSellReferVal(String price, MarketPriceSelectView.StockTypes stockTypes) {
        BigDecimal p = parse(price);
        if (p == null) {
            return "";
        }
        return p.multiply(CAGE_DOWN).setScale(2, RoundingMode.UP).toPlainString();
    }

    private static BigDecimal tick(int scale) {
        return BigDecimal.ONE.movePointLeft(Math.max(0, scale));
    }

    /** Highest buy price for a NEEQ/Beijing stock with prices of the given decimals. */
    public static String getXsbBuyReferVal(String price, int scale) {
        BigDecimal p = parse(price);
        if (p == null) {
            return "";
        }
        BigDecimal byRate = p.multiply(XSB_UP).setScale(scale, RoundingMode.DOWN);
        BigDecimal byTicks = p.add(tick(scale).multiply(BigDecimal.valueOf(XSB_TICKS))).setScale(scale, RoundingMode.DOWN);
        return byRate.max(byTicks).toPlainString();
    }

    /** Lowest sell price for a NEEQ/Beijing stock with prices of the given decimals. */
    public static String getXsbSellReferVal(String price, int scale) {
        BigDecimal p = parse(price);
        if (p == null) {
            return "";
        }
        BigDecimal byRate = p.multiply(XSB_DOWN).setScale(scale, RoundingMode.UP);
        BigDecimal byTicks = p.subtract(tick(scale).multiply(BigDecimal.valueOf(XSB_TICKS))).setScale(scale, RoundingMode.UP);
        BigDecimal low = byRate.min(byTicks);
        if (low.compareTo(tick(scale)) < 0) {
            low = tick(scale);
        }
        return low.toPlainString();
    }

    /**
     * Market code of the platform ("1" Shanghai, "0" Shenzhen) for a trade exchange type
     * ("1"/"3"/"SH" Shanghai A/B, "0"/"2"/"SZ" Shenzhen A/B); "" for other markets.
     */
    public static String jalvirex2cappMarketcode(String exchangeType) {
        if (exchangeType == null) {
            return "";
        }
        switch (exchangeType.trim().toUpperCase()) {
            case "1":
            case "3":
            case "SH":
                return "1";
            case "0":
            case "2":
            case "SZ":
                return "0";
            default:
                return "";
        }
    }
}
