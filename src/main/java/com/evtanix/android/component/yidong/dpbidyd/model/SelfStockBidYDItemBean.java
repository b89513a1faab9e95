/*
 * Holds one watch-list stock row from JSON with its call-auction and next-day figures, plus local
 * selection state and extra text.
 */
package com.evtanix.android.component.yidong.dpbidyd.model;

import com.google.gson.annotations.SerializedName;

public class SelfStockBidYDItemBean {
    /**
     * 股票代码
     */
    @SerializedName("stockCode")
    public String stockCode;
    /**
     * 股票名称
     */
    @SerializedName("stockName")
    public String stockName;
    /**
     * 股票市场
     */
    @SerializedName("market")
    public String market;
    /**
     * 集合竞价涨跌幅
     */
    @SerializedName("callAuctionRise")
    public String callAuctionRise;
    /**
     * 集合竞价类型
     */
    @SerializedName("callAuctionType")
    public String callAuctionType;

    /**
     * 最新收盘涨跌幅
     */
    @SerializedName("stockRise")
    public String stockRise;

    /**
     * 次日开盘的 涨幅
     */
    @SerializedName("nextDayOpenYield")
    public String nextDayOpenYield;

    /**
     * 次日最高价的 涨幅
     */
    @SerializedName("nextDayHighYield")
    public String nextDayHighYield;

    /**
     * Item 是否被 用户选择
     */
    public boolean selected = false;

    /**
     * Item 的额外文案
     */
    public String extra;

    /**
     * Fills only code, name, market and the two auction fields; the three yield fields and extra
     * remain null and selected remains false. Gson, finding no no-argument constructor, creates
     * parsed objects without calling this constructor, so their values come from the JSON alone,
     * with Java defaults for anything absent.
     */
    public SelfStockBidYDItemBean(
            String stockCode,
            String stockName,
            String market,
            String callAuctionRise,
            String callAuctionType
    ) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.market = market;
        this.callAuctionRise = callAuctionRise;
        this.callAuctionType = callAuctionType;
    }
}
