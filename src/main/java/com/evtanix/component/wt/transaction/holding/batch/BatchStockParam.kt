/*
 * Carries one stock's order fields for a batch trade. Price may be null, while quantity is always
 * given.
 */
package com.evtanix.component.wt.transaction.holding.batch

class BatchStockParam(
    val tradeMarketId: String,
    val stockCode: String,
    val stockName: String,
    val price: Double?,
    val quantity: Long,
    val detailedHqMarketId: String,
    val stockHolder: String
)
