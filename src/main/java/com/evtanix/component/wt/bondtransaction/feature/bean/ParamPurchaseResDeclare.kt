/*
 * Holds the fields of one purchase declaration and returns each one unchanged through a read-only
 * property. Every field is optional except a confirmation flag, which defaults to false. Seven of
 * the fields are also offered as plain get-functions.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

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
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    /**
     * These five properties have no matching get-function, so they keep Kotlin's default getter
     * names.
     */
    val methodValue: String? get() = method
    val anonymousValue: String? get() = anonymous
    val rowInfoValue: String? get() = rowInfo
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    val channelNoValue: String? get() = channelNo
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getContractNumberValue(): String? = contractNumber
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
}
