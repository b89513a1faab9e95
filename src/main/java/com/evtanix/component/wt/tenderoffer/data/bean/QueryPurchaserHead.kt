/*
 * Mirrors QueryPurchaser's fields as a distinct type, so converting between the two means copying
 * each field.
 */
package com.evtanix.component.wt.tenderoffer.data.bean

data class QueryPurchaserHead(
    val purchaseId: String,
    val purchaseName: String,
    val symbol: String,
    val purchasePrice: String,
    val purchaseRatio: String,
    val beginDate: String,
    val endDate: String
)
