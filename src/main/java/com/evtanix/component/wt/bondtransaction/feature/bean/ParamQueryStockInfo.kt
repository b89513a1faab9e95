/*
 * Holds the optional fields of a stock-information query and returns each one unchanged through a
 * read-only property; five of them also have a plain get-function.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamQueryStockInfo(
    val stockCode: String? = null,
    val marketCode: String? = null,
    val direction: String? = null,
    val type: String? = null,
    val price: String? = null,
    val stockName: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val stockCodeValue: String? @JvmName("stockCodeValueProperty") get() = stockCode
    val marketCodeValue: String? @JvmName("marketCodeValueProperty") get() = marketCode
    val directionValue: String? @JvmName("directionValueProperty") get() = direction
    val typeValue: String? get() = type
    val priceValue: String? @JvmName("priceValueProperty") get() = price
    val stockNameValue: String? @JvmName("stockNameValueProperty") get() = stockName
    fun getStockCodeValue(): String? = stockCode
    fun getMarketCodeValue(): String? = marketCode
    fun getDirectionValue(): String? = direction
    fun getPriceValue(): String? = price
    fun getStockNameValue(): String? = stockName
}
