/*
 * Immutable query naming a fund, a stock, their markets and the ETF action; selectComponentIndex
 * defaults to -1.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

data class FundComponentsQueryinfo(
    val fundCode: String,
    val fundMarket: String,
    val stockCode: String,
    val stockMarket: String,
    val etfActionType: EtfActionType,
    val selectComponentIndex: Int = -1
)
