package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * All fields default to null, so callers fill only what applies; isConfirm defaults to false.
 */
data class ParamPurchaseOrderDeclare(
    val stockCode: String? = null, val stockName: String? = null, val marketCode: String? = null,
    val amount: String? = null, val method: String? = null, val date: String? = null,
    val anonymous: String? = null, val maxPrice: String? = null, val minPrice: String? = null,
    val minAmount: String? = null, val settlementMethod: String? = null,
    val ourInfoIndex: Int? = null, val isConfirm: Boolean = false,
)
