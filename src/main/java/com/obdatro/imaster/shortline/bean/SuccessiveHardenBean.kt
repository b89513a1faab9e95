/*
 * Immutable stock entry whose score is kept as a string, so any numeric use needs parsing.
 */
package com.obdatro.imaster.shortline.bean

data class SuccessiveHardenBean(
    val stockCode: String,
    val stockName: String,
    val score: String,
    val market: String,
    val stockType: String
)
