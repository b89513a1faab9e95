/*
 * Chooses a buy price from a quote tick. It prefers the first ask level, falls back to the last
 * price when the ask is missing or zero, and falls back to the previous close when the last price
 * is also zero. It can also add the tick's interest.
 */
package com.evtanix.component.wt.neeq.feature.base.util

import quote.Quote

/**
 * 求买入价
 */
object StockPriceBuyHelper {
    /**
     * 买价和最新价都为0时使用昨日收盘价替换
     */
    fun fallbackPrice(saleOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        // For example, an ask of 0.0 and a last price of 0.0 with a previous close of 5.2 gives
        // 5.2. An ask of 0.0 with a last price of 5.3 gives 5.3. A non-zero ask of 5.4 gives 5.4.
        return if (saleOnePrice == null || saleOnePrice == 0.0) {
            if (lastPrice == 0.0) preClosePrice else lastPrice
        } else {
            saleOnePrice
        }
    }

    fun getAskPrice(tickData: Quote.TickData): Double {
        // The first ask level is read only when at least one exists; otherwise the fallback chain
        // decides.
        return if (tickData.askCount > 0) {
            val askItem = tickData.getAsk(0)
            fallbackPrice(askItem?.price, tickData.lastPrice, tickData.preClosePrice)
        } else {
            fallbackPrice(null, tickData.lastPrice, tickData.preClosePrice)
        }
    }

    /**
     * 卖一档+补息
     */
    fun getBuyPriceWithInterest(tickData: Quote.TickData): Double {
        return getAskPrice(tickData).plus(tickData.interest)
    }
}
