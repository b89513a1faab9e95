/*
 * Adapts a TradeInfo for security checks by reading its fields. The ChiNext check converts the
 * trade's MarketType to TradeMarketType with toTradeMarketType, then passes the symbol and the
 * converted type to StockMarketUtils. The bond check uses only the symbol type.
 */
package com.evtanix.component.wt.appropriate.utils

import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.SymbolType
import com.evtanix.component.wt.appropriate.core.TradeInfo

object MarketUtils {

    //检测该证券是否属于创业板
    fun isMarketSupported(tradeInfo: TradeInfo): Boolean {
       // The market type is converted first because StockMarketUtils takes TradeMarketType, not
       // this module's MarketType.
       return StockMarketUtils.isChiNextStock(tradeInfo.symbol, toTradeMarketType(tradeInfo.marketType))
    }

    /**
     * Uses reference equality, so the result is true only when symbolType is the BOND constant
     * itself.
     */
    fun isBond(tradeInfo: TradeInfo): Boolean {
        return tradeInfo.symbolType === SymbolType.BOND
    }

    /**
     * Each listed MarketType maps to the TradeMarketType of the same name. Undefine and any
     * unlisted value fall back to UNDEFINE.
     */
    fun toTradeMarketType(marketType: MarketType): TradeMarketType = when (marketType) {
        MarketType.SHA -> TradeMarketType.SHA
        MarketType.SHB -> TradeMarketType.SHB
        MarketType.SZA -> TradeMarketType.SZA
        MarketType.SZB -> TradeMarketType.SZB
        MarketType.HGT -> TradeMarketType.HGT
        MarketType.SGT -> TradeMarketType.SGT
        MarketType.SBA -> TradeMarketType.SBA
        MarketType.SBB -> TradeMarketType.SBB
        MarketType.BJS -> TradeMarketType.BJS
        MarketType.Undefine -> TradeMarketType.UNDEFINE
        else -> TradeMarketType.UNDEFINE
    }
}
