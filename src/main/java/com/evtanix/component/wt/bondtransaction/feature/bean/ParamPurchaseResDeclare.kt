package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * All fields are nullable and default to null, and isConfirm defaults to false, so callers set
 * only the fields they need.
 */
data class ParamPurchaseResDeclare(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val contractNumber: String? = null,
    val method: String? = null,
    val anonymous: String? = null,
    val rowInfo: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false,
    val channelNo: String? = null
)
