/*
 * Mutable pair of a stock's basic info and a string value; both fields are public and settable,
 * and neither the constructor nor the setters check for null.
 */
package com.evtanix.quotes.core.templatemodule.toolbar;

import com.evtanix.app.event.struct.EQBasicStockInfo;

public class CurrentPriceInfo {
    public EQBasicStockInfo stockInfo;
    public String data;

    public CurrentPriceInfo(EQBasicStockInfo stockInfo, String data) {

        this.stockInfo = stockInfo;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }
}
