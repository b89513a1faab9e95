/*
 * Holds the inputs of one declaration request as an immutable data class whose fields all default
 * to null, except the confirm flag, which defaults to false. Each field can also be read through
 * derived getters in Value, get-function or Alias form that return the constructor value
 * unchanged, so every name stays in step with its field and with copy().
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Equality, hashCode, toString and copy are built from these constructor parameters alone; the
 * getters below add no state, so two instances with equal parameters compare equal.
 */
data class ParamPurchaseDoDeclare(
    val stockCode: String? = null, val stockName: String? = null, val marketCode: String? = null,
    val amount: String? = null, val minAmount: String? = null, val type: String? = null,
    val time: String? = null, val anonymous: String? = null, val maxPrice: String? = null,
    val minPrice: String? = null, val contractNumber: String? = null, val rowInfo: String? = null,
    val ourInfoIndex: Int? = null, val isConfirm: Boolean = false,
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    /**
     * No rename is needed here because there is no getMinAmountValue() function, so the default
     * JVM getter does not clash.
     */
    val minAmountValue: String? get() = minAmount
    val typeValue: String? get() = type
    val anonymousValue: String? get() = anonymous
    val contractNumberValue: String? @JvmName("contractNumberValueProperty") get() = contractNumber
    val rowInfoValue: String? get() = rowInfo
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    /**
     * Each function reads the same val as the matching Value property, so the two forms cannot
     * disagree.
     */
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getAmountValue(): String? = amount
    fun getContractNumberValue(): String? = contractNumber
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    /**
     * Alias getters are renamed on the JVM to the name plus Property, for example
     * amountAliasProperty(); maxPrice, minPrice and time are exposed only in this form.
     */
    val amountAlias: String? @JvmName("amountAliasProperty") get() = amount
    val anonymousAlias: String? @JvmName("anonymousAliasProperty") get() = anonymous
    val contractNumberAlias: String? @JvmName("contractNumberAliasProperty") get() = contractNumber
    val marketCodeAlias: String? @JvmName("marketCodeAliasProperty") get() = marketCode
    val maxPriceAlias: String? @JvmName("maxPriceAliasProperty") get() = maxPrice
    val minAmountAlias: String? @JvmName("minAmountAliasProperty") get() = minAmount
    val minPriceAlias: String? @JvmName("minPriceAliasProperty") get() = minPrice
    val ourInfoIndexAlias: Int? @JvmName("ourInfoIndexAliasProperty") get() = ourInfoIndex
    val rowInfoAlias: String? @JvmName("rowInfoAliasProperty") get() = rowInfo
    val stockCodeAlias: String? @JvmName("stockCodeAliasProperty") get() = stockCode
    val stockNameAlias: String? @JvmName("stockNameAliasProperty") get() = stockName
    val timeAlias: String? @JvmName("timeAliasProperty") get() = time
}
