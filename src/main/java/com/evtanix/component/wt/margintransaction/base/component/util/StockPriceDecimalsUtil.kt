/*
 * Finds how many decimal places a stock's price uses. It wraps the stock's name, code and market
 * id in an EQBasicStockInfo and asks the platform StockPriceDecimalsUtil for the count.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.margintransaction.base.component.StockInfo

/**
 * 股票价格小数位工具类，获取股票价格小数位数
 */
object StockPriceDecimalsUtil {

    private const val FUND_PRICE_DECIMALS = 3
    private const val STOCK_PRICE_DECIMALS = 2

    fun getPriceDecimals(stockInfo: StockInfo?): Int {
        // A null stockInfo is forwarded as null, so the platform utility alone decides the result
        // for it.
        return com.evtanix.android.util.StockPriceDecimalsUtil.getDecimals(
            stockInfo?.let {
                EQBasicStockInfo(stockInfo.stockName, stockInfo.stockCode, stockInfo.marketLittle)
            }
        )
    }

    /**
     * Only the code and market id are known here, so the name passed along is left blank.
     */
    fun getPriceDecimalsByCode(stockCode: String, detailedHqMarketId: String): Int {
        return com.evtanix.android.util.StockPriceDecimalsUtil.getDecimals(
            EQBasicStockInfo("", stockCode, detailedHqMarketId)
        )
    }
}
