/*
 * An immutable holder for the fields of a withdrawal order, all nullable and null by default. The
 * Value-suffixed properties and get functions return the constructor fields unchanged.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamWithdrawal(
    val withdrawalId: String? = null, val isBjs: Boolean? = null,
    val type: String? = null, val stockCode: String? = null, val stockName: String? = null,
    val tradeMarket: String? = null, val direction: String? = null, val price: String? = null,
    val amount: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val withdrawalIdValue: String? get() = withdrawalId
    val isBjsValue: Boolean? get() = isBjs
    val typeValue: String? get() = type
    /**
     * The getter is renamed on the JVM because its default name, getStockCodeValue, would clash
     * with the explicit function below. The same holds for the other four renamed getters. The
     * other four Value properties have no matching function, so they keep their default getter
     * names.
     */
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    val tradeMarketValue: String? get() = tradeMarket
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val amountValue: String? @JvmName("amountValueProperty") get() = amount
    fun getStockCodeValue(): String? = stockCode
    fun getStockNameValue(): String? = stockName
    fun getDirectionValue(): String? = direction
    fun getPriceValue(): String? = price
    fun getAmountValue(): String? = amount
}
