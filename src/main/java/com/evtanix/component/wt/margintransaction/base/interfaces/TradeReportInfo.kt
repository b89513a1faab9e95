/*
 * An immutable value for one trade report row: order number, symbol and name, market, date and
 * time strings, action label, price and quantity.
 */
package com.evtanix.component.wt.margintransaction.base.interfaces

import com.evtanix.component.base.utils.TradeMarketType

data class TradeReportInfo(
    val orderNo: String,
    val symbol: String,
    val symbolName: String,
    val tradeMarketType: TradeMarketType,
    val tradeDate: String,
    val tradeTime: String,
    val actionName: String,
    val price: Double,
    val quantity: Double,
)
