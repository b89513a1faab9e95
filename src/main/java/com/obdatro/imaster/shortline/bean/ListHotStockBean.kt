/*
 * Immutable holder for one stock entry, with every field, hot included, stored as a string.
 */
package com.obdatro.imaster.shortline.bean

data class ListHotStockBean(
    val stockCode: String,
    val stockName: String,
    val hot: String,
    val market: String,
    val stockType: String
)
