/*
 * Holds one purchase offer for a symbol; its price, ratio and dates stay unparsed Strings.
 */
package com.evtanix.component.wt.tenderoffer.data.bean

data class QueryPurchaser(
    val purchaseId: String,
    val purchaseName: String,
    val symbol: String,
    val purchasePrice: String,
    val purchaseRatio: String,
    val beginDate: String,
    val endDate: String
)
