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
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val shareholderAccountValue: String? get() = shareholderAccount
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    val businessTypeValue: String? get() = businessType
    val isAcceptValue: Boolean get() = isAccept
    val rowInfoValue: String? get() = rowInfo
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getContractNumberValue(): String? = contractNumber
    fun getDealCodeValue(): String? = dealCode
}
