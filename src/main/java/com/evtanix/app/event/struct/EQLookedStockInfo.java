/*
 * Records one stock in the browsing history: its code, name and market, plus the tab index that
 * was showing, all set once through the constructor.
 */
package com.evtanix.app.event.struct;

/**
 * @Title：EQLookedStockInfo
 * @Description：历史浏览股票数据结构
 */
public class EQLookedStockInfo {
    // 股票代码
    public String stockCode;
    // 股票名称
    public String stockName;

    public String market;
    // 当前tab index
    public int displayTabIndex;


    public EQLookedStockInfo(String stockCode, String stockName, String market, int displayTabIndex) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.market = market;
        this.displayTabIndex = displayTabIndex;
    }


}
