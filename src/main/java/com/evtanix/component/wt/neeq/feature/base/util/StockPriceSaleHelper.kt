/*
 * Chooses a sell price from a quote tick. It prefers the first bid level, falls back to the last
 * price when the bid is missing or zero, and falls back to the previous close when the last price
 * is also zero. It can also add the tick's interest.
 */
package com.evtanix.component.wt.neeq.feature.base.util

import quote.Quote

/**
 * 求卖出价
 */
object StockPriceSaleHelper {
    /**
     * 买价和最新价都为0时使用昨日收盘价替换
     */
    fun fallbackPrice(buyOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        // For example, a bid of null and a last price of 0.0 with a previous close of 5.2 gives
        // 5.2. A bid of 0.0 with a last price of 5.3 gives 5.3. A non-zero bid of 5.1 gives 5.1.
        return if (buyOnePrice == null || buyOnePrice == 0.0) {
            if (lastPrice == 0.0) preClosePrice else lastPrice
        } else {
            buyOnePrice
        }
    }

    fun getBidPrice(tickData: Quote.TickData): Double {
        // The first bid level is read only when at least one exists; otherwise the fallback chain
        // decides.
        return if (tickData.bidCount > 0) {
            val bidItem = tickData.getBid(0)
            fallbackPrice(bidItem?.price, tickData.lastPrice, tickData.preClosePrice)
        } else {
            fallbackPrice(null, tickData.lastPrice, tickData.preClosePrice)
        }
    }

    /**
     * 买一档+补息
     */
    fun getSalePriceWithInterest(tickData: Quote.TickData): Double {
        return getBidPrice(tickData).plus(tickData.interest)
    }
}
