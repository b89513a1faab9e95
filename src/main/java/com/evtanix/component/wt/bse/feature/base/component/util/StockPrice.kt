package com.evtanix.component.wt.bse.feature.base.component.util

import java.math.BigDecimal

/**
 * 委托价格档位信息（大多数情况包括：昨收、最新价、涨跌幅）
 */
data class StockPrice(
        val preClosePrice: BigDecimal?,
        val lastPrice: BigDecimal?,
        val upDownRange: String?,
        val ask: List<BSNode>,
        val bid: List<BSNode>
)
