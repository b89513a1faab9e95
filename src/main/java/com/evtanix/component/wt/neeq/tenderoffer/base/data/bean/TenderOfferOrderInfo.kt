/*
 * Describes one tender offer order as text fields plus a TradeMarketType exchange. As a data
 * class, its equality, hashCode and copy cover all sixteen properties; the order list holds these
 * rows, and withdrawOrder takes one.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

import com.evtanix.component.base.utils.TradeMarketType

data class TenderOfferOrderInfo(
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
    val exchangeId: TradeMarketType,
    val propSeatNo: String,
    val propStockHolder: String,
    val propertyTypeName: String,
)
