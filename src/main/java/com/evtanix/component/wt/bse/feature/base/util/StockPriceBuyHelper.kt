/*
 * Chooses a buy price from a quote tick: the first ask price when present and nonzero, otherwise
 * the last price, or the previous close when the last price is zero; the interest variant adds the
 * tick's interest.
 */
package com.evtanix.component.wt.bse.feature.base.util

import quote.Quote

object StockPriceBuyHelper {
    
    private fun resolvePrice(saleOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double =
        when {
            saleOnePrice == null || saleOnePrice == 0.0 -> {
                if (lastPrice == 0.0) preClosePrice else lastPrice
            }
            else -> {
                saleOnePrice
            }
        }
    
    fun getBuyPrice(tickData: Quote.TickData): Double {
        val saleOnePrice: Double? = if (tickData.askCount > 0) {
            tickData.getAsk(0)?.price
        } else {
            null
        }
        return resolvePrice(saleOnePrice, tickData.lastPrice, tickData.preClosePrice)
    }
    
    fun getBuyPriceWithInterest(tickData: Quote.TickData): Double = getBuyPrice(tickData) + tickData.interest
}
