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
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val tradeMarketValue: String? get() = tradeMarket
    val shareholderAccountValue: String? get() = shareholderAccount
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    val businessTypeValue: String? get() = businessType
    val oppoTradeTypeValue: String? get() = oppoTradeType
    val reasonValue: String? get() = reason
    val rowInfoValue: String? get() = rowInfo
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getContractNumberValue(): String? = contractNumber
    fun getDealCodeValue(): String? = dealCode
}
