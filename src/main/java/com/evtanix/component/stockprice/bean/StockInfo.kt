package com.evtanix.component.stockprice.bean

/**
 * 证券标识
 */
data class StockInfo(
    val stockCode: String,
    val market: String
)
