package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Every field defaults to null, so callers can pass any subset.
 */
data class ParamWithdrawal(
    val withdrawalId: String? = null, val isBjs: Boolean? = null,
    val type: String? = null, val stockCode: String? = null, val stockName: String? = null,
    val tradeMarket: String? = null, val direction: String? = null, val price: String? = null,
    val amount: String? = null
)
