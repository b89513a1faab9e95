/*
 * Bridges the quote-side MarketType enum and the trade-side TradeMarketType enum. The nine named
 * markets map one to one in both directions, and any other value goes to the undefined value.
 * String and numeric market codes are handled by the same-named converter in the base utils
 * package; the two public wrappers route through that converter and through the enum mappings
 * here.
 */
package com.evtanix.component.wt.bondconversionresale.util

import com.evtanix.component.base.utils.TradeMarketType
import stock.tag.StockEnum.MarketType

/**
 * Description: 股票市场类型转换
 */
object StockMarketConverter {

    /** 字符串数字转MarketType */
    fun toMarketType(hqMarket: String?): MarketType {
        // The base converter turns the string into a TradeMarketType, and toStockMarketType then
        // maps that to MarketType; handling of null input is left to the base converter.
        return toStockMarketType(
            com.evtanix.component.base.utils.StockMarketConverter.toMarketType(
                hqMarket
            )
        )
    }

    /** MarketType 转市场编号 */
    fun toMarketCode(type: MarketType): Int? {
        // The type is mapped to TradeMarketType first, so a market outside the nine reaches the
        // base converter as UNDEFINE; any null result comes from that converter.
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(
            toTradeMarketType(
                type
            )
        )
    }

    /**
     * 将MarketType 转TradeMarketType
     */
    fun toTradeMarketType(marketType: MarketType): TradeMarketType {
        // The else branch covers MarketType values not listed here and returns UNDEFINE instead of
        // throwing.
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
     * 将TradeMarketType转化为MarketType
     */
    fun toStockMarketType(marketType: TradeMarketType): MarketType {
        // Mirror of toTradeMarketType, so a round trip keeps each of the nine markets and the
        // undefined value intact.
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
