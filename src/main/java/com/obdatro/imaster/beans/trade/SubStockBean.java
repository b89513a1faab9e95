/*
 * Adds a key and a value string to StockBean through getters and setters. writeToParcel and
 * CREATOR are inherited, so parcelling carries neither and rebuilds a plain StockBean.
 */
package com.obdatro.imaster.beans.trade;

public class SubStockBean extends StockBean{

    /**
     * 包含的key
     */
    private String stockKey;

    /**
     * 包含的value
     */
    private String stockValue;

    public String getStockKey() {
        return stockKey;
    }

    public String getStockValue() {
        return stockValue;
    }

    public void setStockKey(String stockKey) {
        this.stockKey = stockKey;
    }

    public void setStockValue(String stockValue) {
        this.stockValue = stockValue;
    }
}
