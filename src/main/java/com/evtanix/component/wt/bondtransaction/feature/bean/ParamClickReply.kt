package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Fields default to null and isConfirm to false; the settlement field here is settleMethod, not
 * settlementMethod as in ParamClickQuotation.
 */
data class ParamClickReply(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val quotationNumber: String? = null,
    val rowInfo: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false,
    val settleMethod: String? = null,
    val settlePeriod: String? = null
)
