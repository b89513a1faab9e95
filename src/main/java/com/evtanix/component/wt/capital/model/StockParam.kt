/*
 * Identifies a security by symbol, display name and bigMarket string.
 */
package com.evtanix.component.wt.capital.model

data class StockParam(
    val symbol: String,
    val symbolName: String,
    val bigMarket: String
)
