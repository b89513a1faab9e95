/*
 * Matches Position field for field but keeps exchangeId as raw String.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

/**
 * Building a Position from this requires turning exchangeId into a TradeMarketType.
 */
data class PositionHead(
    val symbol: String,
    val symbolName: String,
    val exchangeId: String,
    val marketCapitalisation: String,
    val floatProfit: String,
    val ratioProfit: String,
    val quantityCurrent: String,
    val quantityAvailable: String,
    val costPrice: String,
    val lastPrice: String
)
