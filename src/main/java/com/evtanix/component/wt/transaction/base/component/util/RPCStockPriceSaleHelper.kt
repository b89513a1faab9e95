/*
 * Derives a sale price from a quote tick by passing bid one, last and pre-close to
 * StockPriceSaleHelper.pickValidPrice and adding the tick's interest.
 */
package com.evtanix.component.wt.transaction.base.component.util

import quote.Quote

object RPCStockPriceSaleHelper {
    /**
     * @param tickData quote data
     * @return 买一/最新/昨收价中第一个有效价格加上利息
     */
    fun calcSalePrice(tickData: Quote.TickData): Double {
        return getSaleBasePrice(tickData) + tickData.interest
    }

    fun getSaleBasePrice(tickData: Quote.TickData): Double {
        // The bidCount check avoids indexing an empty bid book. Despite its name, saleOnePrice
        // holds the first bid price.
        val bs: Quote.BSNode? =
            if (tickData.bidCount > 0) tickData.getBid(0) else null
        val saleOnePrice: Double? =
            bs?.price
        val validPrice = StockPriceSaleHelper.pickValidPrice(
            saleOnePrice,
            tickData.lastPrice,
            tickData.preClosePrice
        )
        // A null choice becomes 0.0, so calcSalePrice then returns the interest alone.
        return if (validPrice == null) 0.0 else validPrice
    }
}
