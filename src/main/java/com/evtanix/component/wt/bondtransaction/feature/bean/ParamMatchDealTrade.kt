package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 匹配成交
 * @property isBjs 是否北交所
 */
data class ParamMatchDealTrade(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val isBjs: Boolean? = null,
    val isConfirm: Boolean = false,
)
