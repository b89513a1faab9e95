/*
 * Looks up price precision for a stock code through the platform's StockPriceDecimalsUtil.
 */
package com.evtanix.component.wt.afterhours.base.component.util

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 股票报价精度工具类
 */
object StockPriceDecimalsUtil {

    /**
     * 根据股票code 获取股票的报价精度
     */
    fun getDecimals(stockCode: String?): Int {
        // A null or blank code passes null on; otherwise a stock info holding only the code, with
        // its other fields empty, is passed.
        val stockInfo = if (stockCode.isNullOrBlank()) {
            null
        } else {
            EQBasicStockInfo("", stockCode, "")
        }
        return com.evtanix.android.util.StockPriceDecimalsUtil.getDecimals(stockInfo)
    }

    const val PRICE_DECIMALS = 3

    const val QUANTITY_DECIMALS = 2
}
