/*
 * Picks a sell price from a tick and adds the tick's accrued interest. The first bid is used if
 * present, otherwise the last price, otherwise the previous close.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

import quote.Quote.TickData

internal object StockPriceSaleHelper {

    /**
     * A zero bid counts as missing, just like null. Example: bid null, last 2.1 and pre-close 2.0
     * gives 2.1.
     */
    internal fun resolveSalePrice(buyOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        return when {
            buyOnePrice == null || buyOnePrice == 0.0 -> {
                if (lastPrice == 0.0) preClosePrice else lastPrice
            }
            else -> {
                buyOnePrice
            }
        }
    }

    private fun TickData.getBuyOnePrice(): Double {
        val buyPrice = if (bidCount > 0) getBid(0)?.price else null
        return resolveSalePrice(buyPrice, this.lastPrice, this.preClosePrice)
    }

    /**
     * 证券价格+应计利息
     */
    internal fun getSalePriceWithInterest(tickData: TickData): Double {
        return tickData.getBuyOnePrice() + tickData.interest
    }
}
