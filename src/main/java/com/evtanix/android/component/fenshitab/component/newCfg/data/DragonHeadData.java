/*
 * Gson-mapped row that CFGPresent receives in BKHttpModel listener callbacks and passes to the
 * layout through notifyDragonDataArrive. Every field except zhangfuColor is kept as a String, so
 * counts such as days and upTimes and the chg value reach callers as text, not numbers. The
 * accessors only read or replace single fields.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.data;

import com.google.gson.annotations.SerializedName;

public class DragonHeadData {
    /**
     * The one int field has its own SerializedName key and stays 0 when the JSON omits it.
     */
    @SerializedName("zhangfuColor")
    public int zhangfuColor;
    //个股代码
    @SerializedName("stockCode")
    public String stockCode;
    //个股名称
    @SerializedName("stockName")
    public String stockName;

    //龙头股板块名称
    @SerializedName("lead")
    public String lead;
    //市场代码
    @SerializedName("market")
    public String market;
    //龙头股连板天数
    @SerializedName("days")
    public String days;
    //龙头股板块总共连板个数
    @SerializedName("upTimes")
    public String upTimes;
    //涨跌幅
    @SerializedName("chg")
    public String chg;

    public String getChg() {
        return chg;
    }

    public void setZhangfuColor(int zhangfuColor) {
        this.zhangfuColor = zhangfuColor;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getUpTimes() {
        return upTimes;
    }

    public void setUpTimes(String upTimes) {
        this.upTimes = upTimes;
    }


    public int getZhangfuColor() {
        return zhangfuColor;
    }
}
