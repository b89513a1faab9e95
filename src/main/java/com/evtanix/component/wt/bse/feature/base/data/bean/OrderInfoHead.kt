/*
 * Holds one order row as an immutable value; all eighteen properties are String, so prices,
 * quantities, dates and times stay unparsed text.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

/**
 * Data-class equality and copy cover every field, so two heads equal only when all eighteen
 * strings match.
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
    val priceType:String,
    val conventionalNumber:String,
    val propSeatNo:String,
    val propStockHolder:String
)
