/*
 * Mirrors OrderInfo's eighteen property names in the same order, but every one is a String,
 * including exchangeId and priceType.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * Equality, hashCode and copy() are generated over all eighteen String properties.
 */
data class OrderInfoHead(
    val symbol: String,
    val symbolName: String,
    val insertDate: String,
    val insertTime: String,
    val price: String,
    val avgPrice: String,
    val quantity: String,
    val quantityTraded: String,
    val quantityLeft: String,
    val actionName: String,
    val statusName: String,
    val orderNo: String,
    val stockHolder: String,
    val exchangeId: String,
    val priceType: String,
    val conventionalNumber: String,
    val propSeatNo: String,
    val propStockHolder: String,
)
