/*
 * Holds one order record as sixteen read-only String fields, so prices, quantities, dates and
 * times stay as text; being a data class, it compares, copies and prints by these fields.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

data class TenderOfferOrderInfoHead(
    val symbol: String,
    val symbolName: String,
    val insertDate: String,
    val insertTime: String,
    val price: String,
    val avgPrice: String,
    val quantity: String,
    val quantityTraded: String,
    val actionName: String,
    val statusName: String,
    val orderNo: String,
    val stockHolder: String,
    val exchangeId: String,
    val propSeatNo: String,
    val propStockHolder: String,
    val propertyTypeName: String
)
