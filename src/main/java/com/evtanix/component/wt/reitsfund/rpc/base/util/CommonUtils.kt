/*
 * Tells whether a market is one of the two Shenzhen constants, SZA or SZB; every other value,
 * undefined included, gives false.
 */
package com.evtanix.component.wt.reitsfund.rpc.base.util

import stock.tag.StockEnum

/**
 * 交易相关通用工具
 */
object CommonUtils {
    
    /**
     * 判断是否为深圳市场（SZA 或 SZB）
     */
    fun isShenzhenMarket(exchangeId: StockEnum.MarketType): Boolean {
        return exchangeId == StockEnum.MarketType.MarketType_SZA || 
               exchangeId == StockEnum.MarketType.MarketType_SZB
    }
}
