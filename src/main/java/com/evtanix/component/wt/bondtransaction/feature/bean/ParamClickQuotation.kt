package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Every field may be null, and isConfirm stays false unless a caller sets it.
 */
data class ParamClickQuotation(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val anonymous: String? = null,
    val settlementMethod: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false
)
