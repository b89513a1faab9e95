/*
 * Holds a quote snapshot for one security: its name and symbol, two market identifiers, the
 * trading market, and the latest and previous closing prices.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

data class HqStockInfo(
    val symbolName: String,
    val symbol: String,
    val smallMarketId: String,
    val bigMarketId: String,
    val tradeMarket: TradeMarketType,
    val lastPrice: Double,
    val preClosePrice: Double,
) {
    companion object {
        /**
         * The shared placeholder sets both prices to NaN, so every numeric comparison against them
         * is false and callers must test isNaN instead.
         */
        @JvmStatic
        val EMPTY = HqStockInfo(
            symbolName = "",
            symbol = "",
            smallMarketId = "",
            bigMarketId = "",
            tradeMarket = TradeMarketType.UNDEFINE,
            lastPrice = Double.NaN,
            preClosePrice = Double.NaN,
        )
    }
}
