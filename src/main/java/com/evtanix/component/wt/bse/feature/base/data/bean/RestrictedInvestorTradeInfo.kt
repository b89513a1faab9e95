/*
 * Immutable data-class value that ties a symbol and its name to a stock holder and a fund account.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class RestrictedInvestorTradeInfo (
    val symbol: String,
    val symbolName: String,
    val stockHolder: String,
    val fundAccount: String
)
