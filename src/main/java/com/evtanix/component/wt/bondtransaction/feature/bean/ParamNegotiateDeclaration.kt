package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 谈判申报
 */
data class ParamNegotiateDeclaration(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val dealerCode: String? = null,
    val traderCode: String? = null,
    val subjectCode: String? = null,
    val subjectType: String? = null,
    val dealCode: String? = null,
    val settlementMethod: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false
)
