/*
 * Picks the price to prefill for a sale from a quote snapshot, preferring the best bid, then the
 * last trade, then the previous close.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.component.stockprice.bean.StockPrice

object StockPriceSaleHelper {

    /**
     * 获取卖出价
     */
    fun getSalePrice(
        stockPrice: StockPrice
    ): Double? {
        val buyOnePrice = stockPrice.bid.getOrNull(0)?.price?.toDouble()
        val lastPrice = stockPrice.lastPrice?.toDouble()
        val preClosePrice = stockPrice.preClosePrice?.toDouble()

        return pickValidPrice(buyOnePrice, lastPrice, preClosePrice)
    }

    fun pickValidPrice(
        buyOnePrice: Double?,
        lastPrice: Double?,
        preClosePrice: Double?
    ): Double? {
        return when {
            // Zero counts as missing, so bid 0.0 with last 10.5 gives 10.5. An empty bid list
            // gives a null bid through getOrNull. The previous close is returned unchecked, even
            // if it is null or zero.
            buyOnePrice != null && buyOnePrice != 0.0 -> buyOnePrice
            lastPrice != null && lastPrice != 0.0 -> lastPrice
            else -> preClosePrice
        }
    }

}
