/*
 * Carries the parameters for a fund query: fund code, start row, row count, market type and an
 * optional position string that defaults to null.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

data class QueryFundBean(
    private val fundCode: String,
    private val startRow: String,
    private val rowCount: String,
    private val marketType: String,
    private val positionString: String?=null
) {
    fun getFundCode() = fundCode

    fun getStartRow() = startRow

    fun getRowCount() = rowCount

    fun getPositionString() = positionString

    fun getMarketType() = marketType
}
