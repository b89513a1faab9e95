/*
 * Holds the extension quote fields that refreshZRFSData reads: the transfer-type text, whether
 * block trades are allowed, the imbalance, ratio and reference-price strings, and the block-trade
 * price limits. Each private constructor value is exposed unchanged through a read-only property.
 * refreshZRFSData treats null strings as empty and shows its invalid placeholder for null limits.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import java.math.BigDecimal

data class StockPriceSanBanExt(
    private val transferType: String?,
    private val isAllowBlockTrade: Boolean,
    private val quantityMatch: String?,
    private val quantityMatchNot: String?,
    private val priceTradedReference: String?,
    private val blockTradeLimitUp: BigDecimal?,
    private val blockTradeLimitDown: BigDecimal?,
) {
    val transferTypeAlias: String?
        get() = transferType

    val allowBlockTradeAlias: Boolean
        get() = isAllowBlockTrade

    val quantityMatchAlias: String?
        get() = quantityMatch

    val quantityMatchNotAlias: String?
        get() = quantityMatchNot

    val priceTradedReferenceAlias: String?
        get() = priceTradedReference

    val blockTradeLimitUpAlias: BigDecimal?
        get() = blockTradeLimitUp

    val blockTradeLimitDownAlias: BigDecimal?
        get() = blockTradeLimitDown
}
