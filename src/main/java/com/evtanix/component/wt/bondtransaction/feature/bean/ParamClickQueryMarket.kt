/*
 * Carries a market query request: side (buy by default), first row, a row count of 20 by default,
 * a position string and an optional stock code.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamClickQueryMarket(
    val isBuy: Boolean = true,
    val startRow: Int = 0,
    val rowCount: Int = 20,
    val positionString: String? = "",
    val stockCode: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val isBuyValue: Boolean get() = isBuy
    val positionStringValue: String? get() = positionString
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    fun getStockCodeValue(): String? = stockCode
    val rowCountValue: Int @JvmName("rowCountValueProperty") get() = rowCount
    val startRowValue: Int @JvmName("startRowValueProperty") get() = startRow
}
