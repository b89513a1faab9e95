/*
 * Has the same fields as Position, except that exchangeId is a plain String.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * As a data class, equality compares all ten fields by value.
 */
data class PositionHead(
    val symbol: String,
    val symbolName: String,
    val exchangeId: String,
    val marketCapitalisation: String,
    val floatProfit: String,
    val ratioProfit: String,
    val quantityCurrent: String,
    val quantityAvailable: String,
    val costPrice: String,
    val lastPrice: String
)
