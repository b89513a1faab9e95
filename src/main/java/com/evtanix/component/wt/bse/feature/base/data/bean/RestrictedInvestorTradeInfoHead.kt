/*
 * Has the same four string fields as RestrictedInvestorTradeInfo but is a distinct type, so
 * instances of the two never compare equal.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class RestrictedInvestorTradeInfoHead (
    val symbol: String,
    val symbolName: String,
    val stockHolder: String,
    val fundAccount: String
)
