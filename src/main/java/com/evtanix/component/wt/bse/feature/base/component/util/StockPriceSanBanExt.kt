package com.evtanix.component.wt.bse.feature.base.component.util

import java.math.BigDecimal

/**
 * 三板行情的扩展字段
 */
data class StockPriceSanBanExt(
    val transferType: String?,
    val isAllowBlockTrade: Boolean,
    val quantityMatch: Long?,
    val quantityMatchNot: Long?,
    val priceTradedReference: BigDecimal?,
    val blockTradeLimitUp: BigDecimal?,
    val blockTradeLimitDown: BigDecimal?
)
