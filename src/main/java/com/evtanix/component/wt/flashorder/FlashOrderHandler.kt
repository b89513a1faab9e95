package com.evtanix.component.wt.flashorder

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * Both methods default to false, so an implementation that overrides neither supports no stock and
 * reports the feature as off.
 */
interface FlashOrderHandler {
    /**
     * 判断是否支持处理该股票
     * @param stockInfo EQBasicStockInfo 股票信息
     * @return Boolean
     */
    fun isSupported(stockInfo: EQBasicStockInfo): Boolean = false

    /**
     * 判断是否开启闪电指令单功能
     * @return Boolean
     */
    fun isEnabled(): Boolean = false
}
