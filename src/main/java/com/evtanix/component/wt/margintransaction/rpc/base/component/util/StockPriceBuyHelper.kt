/*
 * Chooses a quote price for buying: the first ask level, else the last price, else the previous
 * close. A price of 0.0 counts as missing. The interest variant adds tickData.interest to that
 * result.
 */
package com.evtanix.component.wt.margintransaction.rpc.base.component.util

import quote.Quote

internal object StockPriceBuyHelper {

    internal fun pickValidPrice(saleOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        return when {
            // Example: ask 0.0, last 10.5 gives 10.5. If ask and last are both 0.0, preClosePrice
            // is returned as-is, even when it is 0.0.
            saleOnePrice != null && saleOnePrice != 0.0 -> saleOnePrice
            lastPrice != 0.0 -> lastPrice
            else -> preClosePrice
        }
    }

    // 行情 委买价
    // 先用askCount（委卖档数量）判断是否有档位，再取卖一价
    internal fun computeBuyPrice(tickData: Quote.TickData): Double {
        return pickValidPrice(
            saleOnePrice = tickData.run {
                return@run if (askCount > 0) getAsk(0)?.price else null
            },
            lastPrice = tickData.lastPrice,
            preClosePrice = tickData.preClosePrice
        )
    }

    // 交易买入价，含权息
    internal fun computeBuyPriceWithInterest(tickData: Quote.TickData): Double {
        return computeBuyPrice(tickData) + tickData.interest
    }
}
