/*
 * Converts between the proto MarketType, the shared TradeMarketType and quote market codes. Code
 * parsing and formatting are delegated to the base module's converter, which has the same simple
 * name and so is written fully qualified.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

import com.evtanix.component.base.utils.TradeMarketType
import stock.tag.StockEnum.MarketType

object StockMarketConverter {

    /**
     * Two-step conversion: the base converter turns the quote code into a TradeMarketType, and
     * toMarketType maps that to the proto enum.
     */
    fun parseHqMarket(hqMarket: String?): MarketType {
        return toMarketType(com.evtanix.component.base.utils.StockMarketConverter.toMarketType(hqMarket))
    }

    /**
     * Inverse of parseHqMarket. The result is nullable because the base converter's return value
     * is passed through unchanged.
     */
    fun toHqMarketCode(type: MarketType): Int? {
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(toTradeMarketType(type))
    }

    /**
     * Maps the nine proto markets one-to-one, e.g. MarketType_SZA to SZA. Undefine and any
     * unlisted value both become UNDEFINE.
     */
    fun toTradeMarketType(marketType: MarketType): TradeMarketType {
        return when (marketType) {
            MarketType.MarketType_SHA -> TradeMarketType.SHA
            MarketType.MarketType_SHB -> TradeMarketType.SHB
            MarketType.MarketType_SZA -> TradeMarketType.SZA
            MarketType.MarketType_SZB -> TradeMarketType.SZB
            MarketType.MarketType_HGT -> TradeMarketType.HGT
            MarketType.MarketType_SGT -> TradeMarketType.SGT
            MarketType.MarketType_SBA -> TradeMarketType.SBA
            MarketType.MarketType_SBB -> TradeMarketType.SBB
            MarketType.MarketType_BJS -> TradeMarketType.BJS
            MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            else -> TradeMarketType.UNDEFINE
        }
    }

    /**
     * A quote market code (e.g. "19") to the proto market type, as parseHqMarket reads it.
     */
    fun toTradeMarketType(marketCode: String): MarketType = parseHqMarket(marketCode)

    /**
     * Inverse of the enum overload above, so a round trip such as SHA to MarketType_SHA and back
     * to SHA returns the starting value.
     */
    fun toMarketType(marketType: TradeMarketType): MarketType {
        return when (marketType) {
            TradeMarketType.SHA -> MarketType.MarketType_SHA
            TradeMarketType.SHB -> MarketType.MarketType_SHB
            TradeMarketType.SZA -> MarketType.MarketType_SZA
            TradeMarketType.SZB -> MarketType.MarketType_SZB
            TradeMarketType.HGT -> MarketType.MarketType_HGT
            TradeMarketType.SGT -> MarketType.MarketType_SGT
            TradeMarketType.SBA -> MarketType.MarketType_SBA
            TradeMarketType.SBB -> MarketType.MarketType_SBB
            TradeMarketType.BJS -> MarketType.MarketType_BJS
            TradeMarketType.UNDEFINE -> MarketType.MarketType_Undefine
            else -> MarketType.MarketType_Undefine
        }
    }

}
