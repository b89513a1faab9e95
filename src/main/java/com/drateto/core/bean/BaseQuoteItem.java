package com.drateto.core.bean;

import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.SseSerializable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Raw quote fields of one instrument as they come from the quote server (prices as the server's
 * integer strings), with the basic change calculation and formatting shared by all quote items.
 */
public class BaseQuoteItem implements SseSerializable, Cloneable {

    public String id;
    public String name;
    public String market;
    public String subtype;

    /** formatted prices and change */
    public String lastPrice;
    public String preClosePrice;
    public String limitUP;
    public String limitDown;
    public String change;
    public String changeRate;
    /** "+", "-", "=" or "!" (no price) */
    public String upDownFlag;
    public String priceChange;

    /** order book levels */
    public ArrayList<String> buyPrices;
    public ArrayList<String> buyVolumes;
    public ArrayList<String> sellPrices;
    public ArrayList<String> sellVolumes;
    public ArrayList<String> bidPriceList;
    public ArrayList<String> bidVolumeList;
    public ArrayList<String> buyOrderList;
    public ArrayList<String> sellOrderList;

    /** raw values */
    public String nowPrice;
    public String highRaw;
    public String lowRaw;
    public String openRaw;
    public String prevClose;
    public String auctionRefLow;
    public String auctionRefHigh;
    public String averageRaw;
    public String bidRaw;
    public String askRaw;
    public String netAssetRaw;
    public String buyVolumeRaw;
    public String sellVolumeRaw;
    public String volumeRaw;
    public String nowVolumeRaw;
    public String addOptionAvgPriceRaw;
    public String addOptionAvgCloseRaw;
    public String addOptionAvgPbRaw;
    public String buyCancelNumRaw;
    public String sellCancelNumRaw;
    public String entrustDiffRaw;
    public String extraValueA;
    public String extraValueB;
    public String extraValueC;
    public String afterHoursWithdrawBuyRaw;
    public String afterHoursWithdrawSellRaw;
    public String afterHoursVolumeRaw;
    public String afterHoursBuyRaw;
    public String afterHoursSellRaw;
    public String iopvRaw;
    public String preIopvRaw;
    public String pb;
    public String en;

    /** trade ticks of the item, rows of columns */
    public String[][] tradeTick;

    /** every received column by its column number */
    public ConcurrentHashMap<String, String> fieldMap;

    public ConcurrentHashMap<String, String> getRawDataMap() {
        if (fieldMap == null) {
            fieldMap = new ConcurrentHashMap<>();
        }
        return fieldMap;
    }

    /**
     * Change and change rate of the current price against the previous close. The rate has no
     * sign; the direction is in upDownFlag.
     */
    public void calculateBaseChange() {
        if (isEmpty(nowPrice)) {
            upDownFlag = "!";
            priceChange = null;
            changeRate = null;
            return;
        }
        if (isEmpty(prevClose)) {
            upDownFlag = "=";
            priceChange = null;
            changeRate = null;
            return;
        }
        BigDecimal now = new BigDecimal(nowPrice.trim());
        BigDecimal pre = new BigDecimal(prevClose.trim());
        BigDecimal diff = now.subtract(pre);
        int sign = diff.signum();
        upDownFlag = sign == 0 ? "=" : (sign > 0 ? "+" : "-");
        priceChange = sign > 0 ? "+" + diff.toPlainString() : diff.toPlainString();
        if (pre.signum() == 0) {
            changeRate = null;
        } else {
            changeRate = diff.abs().multiply(BigDecimal.valueOf(100))
                    .divide(pre.abs(), 2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    /**
     * Formats the raw base prices for display: last and previous close, limits and the change.
     */
    public void formatBaseValue() {
        lastPrice = FormatUtility.formatPrice(nowPrice, market, subtype);
        preClosePrice = FormatUtility.formatPrice(prevClose, market, subtype);
        if (priceChange != null) {
            change = FormatUtility.formatPrice(priceChange, market, subtype);
            if (change != null && priceChange.startsWith("+") && !change.startsWith("+")) {
                change = "+" + change;
            }
        } else {
            change = null;
        }
    }

    /**
     * Keeps only the first {@code levels} levels of the order book.
     */
    public void limitOrderLevels(int levels) {
        trim(buyPrices, levels);
        trim(buyVolumes, levels);
        trim(sellPrices, levels);
        trim(sellVolumes, levels);
    }

    private static void trim(ArrayList<String> list, int levels) {
        if (list == null || levels < 0) {
            return;
        }
        while (list.size() > levels) {
            list.remove(list.size() - 1);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "-".equals(s.trim());
    }
}
