/*
 * Quote for one symbol with ask and bid levels. Only lastPrice and preClosePrice can be
 * reassigned, and either limit price may be null.
 */
package com.evtanix.component.wt.capital.model

import com.evtanix.component.base.utils.TradeMarketType

data class StockInfo(
    val symbol: String,
    val symbolName: String,
    val tradeMarket: TradeMarketType,
    val bigMarket: String,
    val smallMarket: String,
    var lastPrice: Double,
    var preClosePrice: Double,
    val upperLimitPrice: Double?,
    val lowerLimitPrice: Double?,
    val ask: List<BSNode>,
    val bid: List<BSNode>
)
