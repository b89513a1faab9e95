package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 谈判申报
 */
data class ParamNegotiateDeclaration(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val dealerCode: String? = null,
    val traderCode: String? = null,
    val subjectCode: String? = null,
    val subjectType: String? = null,
    val dealCode: String? = null,
    val settlementMethod: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val traderCodeValue: String? @JvmName("traderCodeValueProperty") get() = traderCode
    val subjectCodeValue: String? @JvmName("subjectCodeValueProperty") get() = subjectCode
    val subjectTypeValue: String? @JvmName("subjectTypeValueProperty") get() = subjectType
    val dealCodeValue: String? @JvmName("dealCodeValueProperty") get() = dealCode
    val settlementMethodValue: String? @JvmName("settlementMethodValueProperty") get() = settlementMethod
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getDealerCodeValue(): String? = dealerCode
    fun getTraderCodeValue(): String? = traderCode
    fun getSubjectCodeValue(): String? = subjectCode
    fun getSubjectTypeValue(): String? = subjectType
    fun getDealCodeValue(): String? = dealCode
    fun getSettlementMethodValue(): String? = settlementMethod
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
}
