/*
 * Entry point that passes a stock's info to stop-loss and take-profit handling.
 */
package com.evtanix.android.hangqing.service.stocksearch;

import com.evtanix.app.event.struct.EQBasicStockInfo;

public interface HQStockSearchService {
    /**
     * 处理止损止盈
     * @param stockInfo stockinfo
     */
    void handleZhiYingZhiSun(EQBasicStockInfo stockInfo);
}
