/*
 * Adapts this module's stock inputs to the shared decimals lookup in
 * com.evtanix.android.util.StockPriceDecimalsUtil by wrapping them in an EQBasicStockInfo whose
 * first argument is always left empty.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.transaction.base.LocalStockInfo

object StockPriceDecimalsUtil {

    /**
     * 小数点位数默认值
     */
    const val defaultDecimals = 3
    const val fallbackDecimals = 2

    /**
     * 根据stockImp数据返回小数点位数
     * @param stockInfo 股票信息
     */
    fun getStockPriceDecimals(
        stockInfo: LocalStockInfo?
    ): Int {
        // A null stockInfo is passed through as null, and getDecimals decides what it returns for
        // that. Otherwise only the stock code is forwarded, with an empty market id, unlike the
        // overload below.
        return com.evtanix.android.util.StockPriceDecimalsUtil.getDecimals(
            stockInfo?.let { EQBasicStockInfo("", it.stockCode, "") }
        )
    }

    /**
     * 根据stockImp数据返回小数点位数
     * @param stockCode 股票代码
     * @param detailedHqMarketId 市场id
     */
    fun getStockPriceDecimals(
        stockCode: String,
        detailedHqMarketId: String
    ): Int {
        return com.evtanix.android.util.StockPriceDecimalsUtil.getDecimals(
            EQBasicStockInfo(
                "",
                stockCode,
                detailedHqMarketId
            )

        )
    }
}
