package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Every field is optional and defaults to null. Even price is kept as a string.
 */
data class ParamQueryStockInfo(
    val stockCode: String? = null,
    val marketCode: String? = null,
    val direction: String? = null,
    val type: String? = null,
    val price: String? = null,
    val stockName: String? = null
)
