/*
 * Carries one symbol's position figures, all as Strings, so callers must parse any number before
 * doing arithmetic.
 */
package com.evtanix.component.wt.tenderoffer.data.bean

data class QueryPositionHead(
    val symbol: String,
    val symbolName: String,
    val exchangeId: String,
    val marketCapitalisation: String,
    val floatProfit: String,
    val ratioProfit: String,
    val quantityCurrent: String,
    val quantityAvailable: String,
    val costPrice: String,
    val lastPrice: String,
)
