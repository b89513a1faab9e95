/*
 * Holds one position as an immutable record whose exchangeId is a TradeMarketType, while prices,
 * profits and quantities stay String.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

import com.evtanix.component.base.utils.TradeMarketType

data class Position(
    val symbol: String,
    val symbolName: String,
    val exchangeId: TradeMarketType,
    val marketCapitalisation: String,
    val floatProfit: String,
    val ratioProfit: String,
    val quantityCurrent: String,
    val quantityAvailable: String,
    val costPrice: String,
    val lastPrice: String
)
