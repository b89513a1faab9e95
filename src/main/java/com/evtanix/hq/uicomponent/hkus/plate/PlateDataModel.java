/*
 * Plain bean with three String properties and no logic; each getter returns what the matching
 * setter stored, or null if the setter was never called.
 */
package com.evtanix.hq.uicomponent.hkus.plate;

/**
 * 板块列表Item的基类：板块的名称、代码和市场
 */
public class PlateDataModel {
    /**
     * 名称
     */
    private String stockName;
    /**
     * 代码
     */
    private String stockCode;
    /**
     * 市场id
     */
    private String marketID;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarketID() {
        return marketID;
    }

    public void setMarketID(String marketID) {
        this.marketID = marketID;
    }
}
