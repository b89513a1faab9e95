/*
 * Carries a clicked reply row: security, price, amount, direction, quotation number, row info and
 * settlement terms, plus an optional index and a confirm flag that defaults to false. Every alias
 * reads a constructor field directly, so the twelve constructor values alone define equality and
 * copies.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamClickReply(
    val stockCode: String? = null,
    val stockName: String? = null,
    val marketCode: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val direction: String? = null,
    val quotationNumber: String? = null,
    val rowInfo: String? = null,
    val ourInfoIndex: Int? = null,
    val isConfirm: Boolean = false,
    val settleMethod: String? = null,
    val settlePeriod: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    /**
     * This alias, rowInfoValue, settleMethodValue and settlePeriodValue have no get-function
     * counterpart, so their getters keep default names such as getQuotationNumberValue.
     */
    val quotationNumberValue: String? get() = quotationNumber
    val rowInfoValue: String? get() = rowInfo
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    val settleMethodValue: String? get() = settleMethod
    val settlePeriodValue: String? get() = settlePeriod
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
    fun getDirectionValue(): String? = direction
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    /**
     * Returns the same value as isConfirmValue, under the Java name confirmFlagProperty().
     */
    val confirmFlag: Boolean @JvmName("confirmFlagProperty") get() = isConfirm
}
