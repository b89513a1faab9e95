/*
 * One holding row: symbol and exchange, plus value, profit, quantity and price fields, all kept as
 * strings.
 */
package com.evtanix.component.wt.tenderoffer.data.bean

import com.evtanix.component.base.utils.TradeMarketType

data class QueryPosition(
    val symbol: String,
    val symbolName: String,
    val exchangeId: TradeMarketType,
    val marketCapitalisation: String,
    val floatProfit: String,
    val ratioProfit: String,
    val quantityCurrent: String,
    val quantityAvailable: String,
    val costPrice: String,
    val lastPrice: String
)
