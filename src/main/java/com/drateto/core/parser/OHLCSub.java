package com.drateto.core.parser;

import com.drateto.core.OHLCItem;
import com.drateto.core.util.FormatUtility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Price adjustment (复权) of day bars with the factors of OHLCSubResponseV2.fq, rows of
 * {ex-right date yyyyMMdd, factor}. The bars are copied, so cached bars stay unadjusted; volumes
 * and amounts are kept; prices are rounded to the market's price digits.
 */
public class OHLCSub {

    /**
     * Forward adjustment (前复权): a bar's prices are multiplied by the factors of every ex-right
     * date after the bar's date, so the latest prices stay as traded.
     */
    public static CopyOnWriteArrayList<OHLCItem> OHLCSubAgo(CopyOnWriteArrayList<OHLCItem> items, ArrayList<String[]> fq,
                                                           String market, String subtype) {
        return adjust(items, fq, market, subtype, true);
    }

    /**
     * Backward adjustment (后复权): a bar's prices are divided by the factors of every ex-right
     * date up to and including the bar's date, so the oldest prices stay as traded.
     */
    public static CopyOnWriteArrayList<OHLCItem> OHLCSubAfter(CopyOnWriteArrayList<OHLCItem> items, ArrayList<String[]> fq,
                                                             String market, String subtype) {
        return adjust(items, fq, market, subtype, false);
    }

    private static CopyOnWriteArrayList<OHLCItem> adjust(CopyOnWriteArrayList<OHLCItem> items, ArrayList<String[]> fq,
                                                         String market, String subtype, boolean forward) {
        if (items == null || fq == null || fq.isEmpty()) {
            return items;
        }
        final int digits = FormatUtility.getPriceDigits(market, subtype);
        CopyOnWriteArrayList<OHLCItem> result = new CopyOnWriteArrayList<>();
        for (OHLCItem item : items) {
            long date = FormatUtility.formatStringToLong(item.datetime);
            double multiplier = 1d;
            for (String[] row : fq) {
                if (row == null || row.length < 2 || !FormatUtility.couldNum(row[1])) {
                    continue;
                }
                long exDate = FormatUtility.formatStringToLong(row[0]);
                double factor = FormatUtility.formatStringToDouble(row[1]);
                if (factor <= 0) {
                    continue;
                }
                if (forward && date < exDate) {
                    multiplier *= factor;
                } else if (!forward && date >= exDate) {
                    multiplier /= factor;
                }
            }
            OHLCItem copy = copy(item);
            if (multiplier != 1d) {
                copy.openPrice = scale(item.openPrice, multiplier, digits);
                copy.highPrice = scale(item.highPrice, multiplier, digits);
                copy.lowPrice = scale(item.lowPrice, multiplier, digits);
                copy.closePrice = scale(item.closePrice, multiplier, digits);
                copy.reference_price = scale(item.reference_price, multiplier, digits);
            }
            result.add(copy);
        }
        return result;
    }

    private static String scale(String price, double multiplier, int digits) {
        if (!FormatUtility.couldNum(price)) {
            return price;
        }
        return new BigDecimal(price.trim()).multiply(BigDecimal.valueOf(multiplier))
                .setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    private static OHLCItem copy(OHLCItem item) {
        OHLCItem c = new OHLCItem();
        c.datetime = item.datetime;
        c.time = item.time;
        c.openPrice = item.openPrice;
        c.highPrice = item.highPrice;
        c.lowPrice = item.lowPrice;
        c.closePrice = item.closePrice;
        c.reference_price = item.reference_price;
        c.transaction_price = item.transaction_price;
        c.averagePrice = item.averagePrice;
        c.tradeVolume = item.tradeVolume;
        c.buyNum = item.buyNum;
        c.sellNum = item.sellNum;
        c.openInterest = item.openInterest;
        c.entrustDiff = item.entrustDiff;
        c.iopv = item.iopv;
        c.iopvPre = item.iopvPre;
        c.volRatio = item.volRatio;
        c.isAfterHours = item.isAfterHours;
        c.setMd(item.getMd());
        return c;
    }
}
