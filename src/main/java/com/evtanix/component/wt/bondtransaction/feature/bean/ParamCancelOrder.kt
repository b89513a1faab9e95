package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * order单行撤单
 */
data class ParamCancelOrder (
    val stockCode: String? = null,
    val stockName: String? = null,
    val tradeMarket: String? = null,
    val shareholderAccount: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val contractNumber: String? = null,
    val dealCode: String? = null,
    val businessType: String? = null,
    val oppoTradeType: String? = null,
    val reason: String? = null,
    val rowInfo: String? = null,
    val isConfirm: Boolean = false
)
