/*
 * Pairs a stock info object with an array of quotation change texts. The fields are public, and
 * the getters return the stored references.
 */
package com.evtanix.quotes.core.templatemodule.price;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 向上/下 滚动内容
 */
public class PriceUpDownInfo {
    public EQBasicStockInfo stockInfo;
    public String[] quotationTextChange;

    public PriceUpDownInfo(EQBasicStockInfo stockInfo, String[] quotationTextChange) {
        this.stockInfo = stockInfo;
        this.quotationTextChange = quotationTextChange;
    }

    public String[] getQuotationTextChange() {
        return quotationTextChange;
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }
}
