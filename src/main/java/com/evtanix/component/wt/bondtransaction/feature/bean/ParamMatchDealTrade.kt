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
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val isBjsValue: Boolean? get() = isBjs
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
}
