package com.evtanix.component.wt.tenderoffer.data

import com.evtanix.component.base.utils.TradeMarketType

/**
 * 股票信息
 */
data class StockInfo(val symbol: String, val symbolName: String,val market : String? = null, var exchangeId: TradeMarketType? = null) {
}
