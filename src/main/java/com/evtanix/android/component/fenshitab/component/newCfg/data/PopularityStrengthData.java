/*
 * Gson-mapped popularity figures for one stock, all held as Strings, with accessors that only read
 * or replace single fields. Unlike the other fields, stockCode has no SerializedName annotation,
 * so under Gson's default naming it maps from a JSON key spelled exactly stockCode.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.data;

import com.google.gson.annotations.SerializedName;

public class PopularityStrengthData {
    //股票代码
    public String stockCode;

    //封板成功次数
    @SerializedName("limitUpCount")
    public String limitUpCount;

    //封板资金（元）
    @SerializedName("sealAmount")
    public String sealAmount;

    //人气星级
    @SerializedName("starLevel")
    public String starLevel;

    public String getLimitUpCount() {
        return limitUpCount;
    }

    public void setLimitUpCount(String limitUpCount) {
        this.limitUpCount = limitUpCount;
    }

    public String getSealAmount() {
        return sealAmount;
    }

    public void setSealAmount(String sealAmount) {
        this.sealAmount = sealAmount;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
