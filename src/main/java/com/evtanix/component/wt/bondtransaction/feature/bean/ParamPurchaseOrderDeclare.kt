/*
 * Holds the inputs of an order declaration request as an immutable data class whose fields all
 * default to null, except the confirm flag, which defaults to false. Every field is mirrored by
 * read-only getters in Value, get-function or Alias form that return the constructor value
 * unchanged, so all names for one field always agree.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Compared with ParamPurchaseDoDeclare this request carries method, date and settlementMethod
 * instead of type, time, contractNumber and rowInfo; equals, hashCode and copy cover only these
 * parameters.
 */
data class ParamPurchaseOrderDeclare(
    val stockCode: String? = null, val stockName: String? = null, val marketCode: String? = null,
    val amount: String? = null, val method: String? = null, val date: String? = null,
    val anonymous: String? = null, val maxPrice: String? = null, val minPrice: String? = null,
    val minAmount: String? = null, val settlementMethod: String? = null,
    val ourInfoIndex: Int? = null, val isConfirm: Boolean = false,
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    /**
     * methodValue and anonymousValue keep their default JVM getters because no get function with
     * the same name exists.
     */
    val methodValue: String? get() = method
    val anonymousValue: String? get() = anonymous
    val minAmountValue: String? get() = minAmount
    val settlementMethodValue: String? @JvmName("settlementMethodValueProperty") get() = settlementMethod
    val ourInfoIndexValue: Int? @JvmName("ourInfoIndexValueProperty") get() = ourInfoIndex
    val isConfirmValue: Boolean get() = isConfirm
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getMarketCodeValue(): String? = marketCode
    fun getAmountValue(): String? = amount
    fun getSettlementMethodValue(): String? = settlementMethod
    fun getOurInfoIndexValue(): Int? = ourInfoIndex
    val amountAlias: String? @JvmName("amountAliasProperty") get() = amount
    val anonymousAlias: String? @JvmName("anonymousAliasProperty") get() = anonymous
    /**
     * date, maxPrice and minPrice are exposed only through these aliases, reached from Java as
     * dateAliasProperty() and so on.
     */
    val dateAlias: String? @JvmName("dateAliasProperty") get() = date
    /**
     * isConfirm is the only non-null field, so this alias and isConfirmValue always return a
     * Boolean, false unless set.
     */
    val isConfirmAlias: Boolean @JvmName("isConfirmAliasProperty") get() = isConfirm
    val marketCodeAlias: String? @JvmName("marketCodeAliasProperty") get() = marketCode
    val maxPriceAlias: String? @JvmName("maxPriceAliasProperty") get() = maxPrice
    val methodAlias: String? @JvmName("methodAliasProperty") get() = method
    val minAmountAlias: String? @JvmName("minAmountAliasProperty") get() = minAmount
    val minPriceAlias: String? @JvmName("minPriceAliasProperty") get() = minPrice
    val ourInfoIndexAlias: Int? @JvmName("ourInfoIndexAliasProperty") get() = ourInfoIndex
    val settlementMethodAlias: String? @JvmName("settlementMethodAliasProperty") get() = settlementMethod
    val stockCodeAlias: String? @JvmName("stockCodeAliasProperty") get() = stockCode
    val stockNameAlias: String? @JvmName("stockNameAliasProperty") get() = stockName
}
