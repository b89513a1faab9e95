/*
 * Immutable value pairing a stock's short name and code with its detailed HQ market string.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

data class MarketIndexStock(
    val shortName: String,
    val stockCode: String,
    val detailedHqMarket: String
)
