/*
 * Plain mutable holder for one index card. It keeps code, name, market id, price, rise amount and
 * rise percent as display strings, plus an int color and a sort id. The empty constructor leaves
 * every field null or 0 until its setter is called. BaseIndexCardAdapter reads these values in
 * onBindViewHolder.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi;

public class IndexDataModel {
    private String stockCode;
    private String price;
    /**
     * Rise values may carry their own sign and a % suffix; BaseIndexCardAdapter.signValue
     * normalises the sign when a card is bound.
     */
    private String risePrice;
    private String risePercent;
    /**
     * Handed unchanged to IndexCardView.updateView by the adapter.
     */
    private int color;
    private String stockName;
    private String marketId;
    private int sortId;

    public IndexDataModel() {
    }

    public int getColor() {
        return color;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getPrice() {
        return price;
    }

    public String getRisePercent() {
        return risePercent;
    }

    public String getRisePrice() {
        return risePrice;
    }

    public int getSortId() {
        return sortId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRisePercent(String risePercent) {
        this.risePercent = risePercent;
    }

    public void setRisePrice(String risePrice) {
        this.risePrice = risePrice;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
