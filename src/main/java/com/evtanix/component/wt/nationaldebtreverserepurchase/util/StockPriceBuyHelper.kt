/*
 * Picks a buy price from a tick and adds the tick's accrued interest. The first ask is used if
 * present, otherwise the last price, otherwise the previous close.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

import quote.Quote.TickData

internal object StockPriceBuyHelper {

    /**
     * A zero ask counts as missing, just like null. Example: ask 0.0, last 0.0 and pre-close 1.5
     * gives 1.5.
     */
    internal fun resolveBuyPrice(saleOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        return when {
            saleOnePrice == null || saleOnePrice == 0.0 -> {
                if (lastPrice == 0.0) preClosePrice else lastPrice
            }
            else -> saleOnePrice
        }
    }

    private fun TickData.getSaleOnePrice(): Double {
        val askPrice = if (askCount > 0) getAsk(0)?.price else null
        return resolveBuyPrice(askPrice, this.lastPrice, this.preClosePrice)
    }

    /**
     * 证券价格+应计利息
     */
    internal fun getBuyPriceWithInterest(tickData: TickData): Double {
        return tickData.getSaleOnePrice() + tickData.interest
    }
}
