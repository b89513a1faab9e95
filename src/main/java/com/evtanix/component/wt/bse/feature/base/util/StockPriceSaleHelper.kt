/*
 * Chooses a sale price from a quote tick: the first bid price when present and nonzero, otherwise
 * the last price, or the previous close when the last price is zero; the interest variant adds the
 * tick's interest.
 */
package com.evtanix.component.wt.bse.feature.base.util

import quote.Quote

object StockPriceSaleHelper {
    private fun resolvePrice(buyOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double =
        when {
            buyOnePrice == null || buyOnePrice == 0.0 -> {
                if (lastPrice == 0.0) preClosePrice else lastPrice
            }
            else -> {
                buyOnePrice
            }
        }
    
    fun getSalePrice(tickData: Quote.TickData): Double {
        val buyOnePrice: Double? = if (tickData.bidCount > 0) {
            tickData.getBid(0)?.price
        } else {
            null
        }
        return resolvePrice(buyOnePrice, tickData.lastPrice, tickData.preClosePrice)
    }
    
    fun getSalePriceWithInterest(tickData: Quote.TickData): Double = getSalePrice(tickData) + tickData.interest
}
