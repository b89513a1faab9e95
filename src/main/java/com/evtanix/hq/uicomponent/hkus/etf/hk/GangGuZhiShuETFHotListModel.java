/*
 * Mutable holder for one ETF row of the hot list. It stores code, name, market id, rise percentage
 * text and a color value. The item view shows the name and percentage, and it resolves the color
 * through the theme before applying it, so risePercentColor does not have to be a final ARGB
 * value.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk;

/**
 * 港股指数ETF热门列表item数据类
 */

public class GangGuZhiShuETFHotListModel {
    private String stockCode;
    private String stockName;
    private String marketId;
    /**
     * Preformatted text that the item view shows unchanged.
     */
    private String risePercent;
    /**
     * Passed through HqCoreUtils.getThemeColor by the item view before use.
     */
    private int risePercentColor;

    public GangGuZhiShuETFHotListModel(String stockCode, String stockName, String marketId, String risePercent, int risePercentColor){
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.marketId = marketId;
        this.risePercent = risePercent;
        this.risePercentColor = risePercentColor;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getRisePercent() {
        return risePercent;
    }

    public int getRisePercentColor() {
        return risePercentColor;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setRisePercent(String risePercent) {
        this.risePercent = risePercent;
    }

    public void setRisePercentColor(int risePercentColor) {
        this.risePercentColor = risePercentColor;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
