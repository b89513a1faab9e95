package com.evtanix.component.wt.bseipo.data

/**
 * Holds one inquiry order record as non-null strings, with date, time, price, quantity and status
 * left unparsed.
 */
data class QueryInquiryOrderResult(
    val tradeDate: String,
    val tradeTime: String,
    val stockCode: String,
    val stockName: String,
    val tradePrice: String,
    val tradeQuantity: String,
    val orderNum: String,
    val status: String
)
