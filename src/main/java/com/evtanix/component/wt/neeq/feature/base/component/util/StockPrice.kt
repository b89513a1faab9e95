/*
 * A quote snapshot: previous close, last price, the change range as text, and the ask and bid
 * levels.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import java.math.BigDecimal

data class StockPrice(
    val preClosePrice: BigDecimal?,
    val lastPrice: BigDecimal?,
    val upDownRange: String?,
    val ask: List<BSNode>,
    val bid: List<BSNode>
)
