/*
 * Holds one stock's tag text, day and up-times counts, limit-up time, an int flag, a tags array
 * and an explanation, all set through plain setters or the two constructors. hasStockCode and
 * hasTagInfo test for non-empty text, and getTagArray gathers four of the fields into one array in
 * a fixed order.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.data;

import android.text.TextUtils;

public class StockTagData {

    /**
     * The key strings match the field names; they are constants only, and no method here reads
     * them.
     */
    public final static String KEY_STOCK_CODE = "stockCode";
    public final static String KEY_TAG = "tag";
    public final static String KEY_DAYS = "days";
    public final static String KEY_UP_TIMES = "upTimes";
    public final static String KEY_LIMIT_UP_TIME = "limitUpTime";


    public String stockCode;
    public String tag;
    public String upTimes;
    public String days;
    public String limitUpTime;
    /**
     * Defaults to 0 and changes only through setFlag.
     */
    public int flag = 0;

    public String[] tags;
    public String explain;


    public void setFlag(int flag) {
        this.flag = flag;
    }


    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }

    public void setLimitUpTime(String limitUpTime) {
        this.limitUpTime = limitUpTime;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getLimitUpTime() {
        return this.limitUpTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStockCode() {
        return this.stockCode;
    }

    public void setUpTimes(String upTimes) {
        this.upTimes = upTimes;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUpTimes() {
        return this.upTimes;
    }


    public StockTagData(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * upTimes and limitUpTime stay null with either constructor until their setters run.
     */
    public StockTagData(String stockCode, String days, String tag) {
        this.stockCode = stockCode;
        this.days = days;
        this.tag = tag;
    }


    public boolean hasStockCode() {
        return !TextUtils.isEmpty(stockCode);
    }

    public boolean hasTagInfo() {
        // True when any one of the four texts is non-empty; for example, only days = "3" gives
        // true. tags and explain are not checked.
        return !TextUtils.isEmpty(tag) ||
                !TextUtils.isEmpty(upTimes) ||
                !TextUtils.isEmpty(limitUpTime) ||
                !TextUtils.isEmpty(days);
    }

    public String[] getTagArray() {
        // A new array is built on each call in the order tag, days, upTimes, limitUpTime, and
        // unset fields appear as null entries.
        return new String[]{getTag(), getDays(), getUpTimes(), getLimitUpTime()};
    }
}
