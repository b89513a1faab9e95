/*
 * Derives a buy price from a quote tick by taking the first usable price among ask one, last and
 * pre-close via StockPriceBuyHelper.pickValidPrice, then adding the tick's interest.
 */
package com.evtanix.component.wt.transaction.base.component.util

import quote.Quote

object RPCStockPriceBuyHelper {

    /**
     * @param tickData quote data
     * @return 卖一/最新/昨收价中第一个有效价格加上利息
     */
    fun calcBuyPrice(tickData: Quote.TickData): Double {
        // When no base price is found the base counts as 0.0, so the result is the interest alone.
        return (getBuyBasePrice(tickData)
            ?: 0.0) + tickData.interest
    }

    fun getBuyBasePrice(tickData: Quote.TickData): Double? {
        // The askCount check avoids indexing an empty ask book.
        val bs: Quote.BSNode? =
            if (tickData.askCount > 0) tickData.getAsk(0) else null
        val saleOnePrice: Double? = bs?.price
        return StockPriceBuyHelper.pickValidPrice(
            saleOnePrice,
            tickData.lastPrice,
            tickData.preClosePrice
        )
    }
}
