/*
 * Price update for an optional topic, with last and previous-close prices.
 */
package com.evtanix.component.wt.capital.model

data class SubscribeStockInfo(
    val topic: String?,
    val lastPrice: Double,
    val preClosePrice: Double
)
