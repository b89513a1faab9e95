/*
 * Mutable holder for the stock being traded: its name, code, market type and marketLittle value.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType

class StockInfo {
    var stockName: String? = null
    var stockCode: String? = null
    var marketType: TradeMarketType = TradeMarketType.UNDEFINE
    var marketLittle: String? = null
    /**
     * Recomputed from marketType on every read, so it follows later changes. A null conversion
     * yields an empty string.
     */
    val marketCode: String
        get() = StockMarketConverter.toMarketCode(marketType)?.toString() ?: ""
}
