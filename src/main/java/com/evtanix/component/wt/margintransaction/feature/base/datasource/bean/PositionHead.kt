/*
 * Groups one position's symbol, name, exchange, market value, profits, quantities and prices,
 * holding every value as a String.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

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
