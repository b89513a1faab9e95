/*
 * Immutable record pairing a symbol and its name with holder and fund account.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class RestrictedInvestorTradeInfo(
    val symbol: String,
    val symbolName: String,
    val stockHolder: String,
    val fundAccount: String
)
