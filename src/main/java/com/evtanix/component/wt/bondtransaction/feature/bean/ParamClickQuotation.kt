/*
 * Carries the fields of a clicked quotation, all nullable except the confirm flag, and exposes
 * each through read-only aliases. The aliases hold no state, so equals, hashCode and copy use only
 * the ten constructor values.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamClickQuotation(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val anonymous: String? = null,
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
    /**
     * No get-function exists for anonymous, so this getter keeps its default JVM name,
     * getAnonymousValue.
     */
    val anonymousValue: String? get() = anonymous
    val settlementMethodValue: String? @JvmName("settlementMethodValueProperty") get() = settlementMethod
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getSettlementMethodValue(): String? = settlementMethod
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    /**
     * Returns the same value as isConfirmValue; Java callers reach it as confirmFlagProperty().
     */
    val confirmFlag: Boolean @JvmName("confirmFlagProperty") get() = isConfirm
}
