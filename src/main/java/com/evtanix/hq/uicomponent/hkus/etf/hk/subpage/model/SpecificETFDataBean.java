/*
 * Gson-mapped single ETF entry from the innermost "list": code, label, market id, name and
 * zhangFu, read from the etf_* and label keys. Every field, including the market id, is kept as
 * the raw JSON string with no parsing or validation. A field is null when its key is missing, so
 * callers convert and check values themselves.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model;

import com.google.gson.annotations.SerializedName;

public class SpecificETFDataBean {

    @SerializedName("etf_code")
    private String stockCode;

    @SerializedName("label")
    private String stockLabel;

    @SerializedName("etf_market")
    private String stockMarketId;

    @SerializedName("etf_name")
    private String stockName;

    /**
     * Stored as text exactly as sent; nothing here adds a sign or a percent suffix.
     */
    @SerializedName("etf_zhangfu")
    private String zhangFu;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockLabel() {
        return stockLabel;
    }

    public String getStockMarketId() {
        return stockMarketId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getZhangFu() {
        return zhangFu;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    public void setStockMarketId(String stockMarketId) {
        this.stockMarketId = stockMarketId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setZhangFu(String zhangFu) {
        this.zhangFu = zhangFu;
    }
}
