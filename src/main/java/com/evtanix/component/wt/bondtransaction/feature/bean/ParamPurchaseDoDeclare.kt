package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Every field is optional and kept as text, including amounts and prices; isConfirm stays false
 * unless set.
 */
data class ParamPurchaseDoDeclare(
    val stockCode: String? = null, val stockName: String? = null, val marketCode: String? = null,
    val amount: String? = null, val minAmount: String? = null, val type: String? = null,
    val time: String? = null, val anonymous: String? = null, val maxPrice: String? = null,
    val minPrice: String? = null, val contractNumber: String? = null, val rowInfo: String? = null,
    val ourInfoIndex: Int? = null, val isConfirm: Boolean = false,
)
