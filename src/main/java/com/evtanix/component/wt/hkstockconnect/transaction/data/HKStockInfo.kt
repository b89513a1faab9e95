/*
 * Wraps an EQBasicStockInfo with a resolved market type and a separately stored detail-market
 * string. The market type is resolved once at construction. Replacing the info through
 * updateBasicStockInfo leaves it unchanged until updateMarket recomputes it. resetDetailMarket
 * overwrites the detail market based on whichever market type is current.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType

class HKStockInfo(
    stockInfo: EQBasicStockInfo,
) {
    var basicInfo: EQBasicStockInfo = stockInfo
    var detailMarket: String? = stockInfo.mMarket

    /**
     * Initialised after basicInfo, which resolveMarketType reads, so this declaration order
     * matters.
     */
    var marketType: TradeMarketType = resolveMarketType()

    fun isSgt(): Boolean {
        return marketType == TradeMarketType.SGT
    }

    fun resetDetailMarket() {
        detailMarket = if (marketType == TradeMarketType.SGT) {
            "153"
        } else {
            "73"
        }
    }

    fun resolveMarketType(): TradeMarketType {
        // A trade market of "9" gives SGT and any other non-null value gives HGT; only a null
        // trade market falls back to converting mMarket.
        return basicInfo.mTradeMarket?.let {
            if (it == "9") TradeMarketType.SGT else TradeMarketType.HGT
        } ?: StockMarketConverter.toMarketType(basicInfo.mMarket)
    }

    fun getStockCode(): String {
        return basicInfo.mStockCode ?: ""
    }

    fun getStockName(): String {
        return basicInfo.mStockName ?: ""
    }

    fun updateBasicStockInfo(stockInfo: EQBasicStockInfo) {
        basicInfo = stockInfo
    }

    fun updateMarket(hqDetailMarket: String) {
        detailMarket = hqDetailMarket
        marketType = StockMarketConverter.toMarketType(basicInfo.mMarket)
    }
}
