/*
 * Same four string fields as RestrictedInvestorTradeInfo, but declared as its own data class.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class RestrictedInvestorTradeInfoHead(
    val symbol: String,
    val symbolName: String,
    val stockHolder: String,
    val fundAccount: String
)
