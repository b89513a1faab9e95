/*
 * Chooses a quote price for selling: the first bid level, else the last price, else the previous
 * close, with 0.0 treated as missing. The interest variant adds tickData.interest.
 */
package com.evtanix.component.wt.margintransaction.rpc.base.component.util

import quote.Quote

internal object StockPriceSaleHelper {

    internal fun pickValidPrice(buyOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        return when {
            // Example: bid null, last 0.0, preClose 9.8 gives 9.8.
            buyOnePrice != null && buyOnePrice != 0.0 -> buyOnePrice
            lastPrice != 0.0 -> lastPrice
            else -> preClosePrice
        }
    }

    // 行情 委卖价
    // 先用bidCount（委买档数量）判断是否有档位，再取买一价
    internal fun computeSalePrice(tickData: Quote.TickData) = pickValidPrice(
        buyOnePrice = tickData.run { if (bidCount > 0) getBid(0)?.price else null },
        lastPrice = tickData.lastPrice,
        preClosePrice = tickData.preClosePrice,
    )

    // 交易卖出价，含权息
    internal fun computeSalePriceWithInterest(tickData: Quote.TickData): Double {
        return computeSalePrice(tickData) + tickData.interest
    }
}
