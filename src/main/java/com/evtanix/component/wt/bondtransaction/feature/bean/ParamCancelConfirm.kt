package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 取消委托确定
 */
data class ParamCancelConfirm (
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val shareholderAccount: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val contractNumber: String? = null,
    val dealCode: String? = null,
    val businessType: String? = null,
    val isAccept: Boolean = true,
    val rowInfo: String? = null,
    val isConfirm: Boolean = false
)
