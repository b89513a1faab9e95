/*
 * Plain mutable holder grouping a stock flag, its basic stock info and a list of extra flags. The
 * constructor stores all three as passed, without copying.
 */
package com.evtanix.quotes.core;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

public class StockTypeInfo {
    public String stockFlag;
    public EQBasicStockInfo stockInfo;
    public List<String> expandStockFlags;

    public StockTypeInfo(String stockFlag, EQBasicStockInfo stockInfo, List<String> expandStockFlags) {
        this.stockFlag = stockFlag;
        this.stockInfo = stockInfo;
        this.expandStockFlags = expandStockFlags;
    }
}
