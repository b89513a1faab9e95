/*
 * Holds one trade record as an immutable value, letting callers build partially filled records
 * from defaults: empty text, undefined enums and NaN numbers.
 */
package com.evtanix.component.wt.capital.model

import com.evtanix.component.base.utils.TradeMarketType

/**
 * NaN marks an unset number, so test it with isNaN(); a plain == comparison of NaN is always
 * false.
 */
data class TradeReportInfo(
    val symbol: String = "",
    val symbolName: String = "",
    val action: ActionType = ActionType.UNDEFINED,
    val tradeMarket: TradeMarketType = TradeMarketType.UNDEFINE,
    val quantity: Double = Double.NaN,
    val price: Double = Double.NaN,
    val stockHolder: String = "",
    val tradeTime: String = "",
    val orderNo: String = "",
    val tradeAmount: Double = Double.NaN,
)
