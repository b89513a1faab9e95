/*
 * Holds one trade record's fields, all kept as strings as supplied, with no parsing or validation.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

data class TradeInfoHead(
    val symbol: String,
    val symbolName: String,
    val tradeDate: String,
    val tradeTime: String,
    val price: String,
    val quantity: String,
    val actionName: String,
    val tradeAmount: String
)
