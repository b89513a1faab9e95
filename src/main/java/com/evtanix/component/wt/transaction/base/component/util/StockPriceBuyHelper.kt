/*
 * Chooses a reference buy price from a StockPrice snapshot, preferring ask one, then last, then
 * pre-close. The shared pickValidPrice rule is also used by the quote-tick buy helper.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.component.stockprice.bean.StockPrice

object StockPriceBuyHelper {

    /**
     * 获取买入价格
     */
    fun getBuyPrice(stockPrice: StockPrice): Double? {
        // An empty ask list or a null first ask price becomes null, so the choice falls through to
        // the later prices.
        var ask: Double? = if (stockPrice.ask.isNotEmpty()) stockPrice.ask[0].price?.toDouble() else null
        var newestPrice: Double? = stockPrice.lastPrice?.toDouble()
        var preClosePrice: Double? = stockPrice.preClosePrice?.toDouble()
        return pickValidPrice(ask, newestPrice, preClosePrice)
    }

    /**
     * Zero and null count as missing for the first two prices. Pre-close is returned as is, so
     * (0.0, 10.5, 10.0) gives 10.5 and (null, 0.0, 0.0) gives 0.0.
     */
    fun pickValidPrice(saleOnePrice: Double?, lastPrice: Double?, preClosePrice: Double?): Double? {
        if (saleOnePrice != null && saleOnePrice != 0.0) return saleOnePrice
        if (lastPrice != null && lastPrice != 0.0) return lastPrice
        return preClosePrice
    }
}
