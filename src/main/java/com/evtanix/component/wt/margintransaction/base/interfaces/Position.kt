/*
 * An immutable value holding one position's symbol, display name, market and cost price.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

import com.evtanix.component.base.utils.TradeMarketType

data class Position(
    val symbol: String,
    val symbolName: String,
    val tradeMarketType: TradeMarketType,
    val costPrice: Double,
)
