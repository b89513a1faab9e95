package com.evtanix.component.wt.transaction.base.component.util

import java.math.BigDecimal

/**
 * 涨跌停价比例（百分数）
 */
data class LimitRatio(
    val topLimit: BigDecimal,
    val downLimit: BigDecimal
)
