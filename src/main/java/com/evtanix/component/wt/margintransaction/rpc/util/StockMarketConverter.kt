/*
 * Translates market identifiers between a detailed quote market string, the shared
 * TradeMarketType, StockEnum.MarketType and integer market codes. Parsing the string and looking
 * up codes are delegated to the same-named converter in the base utils package. This object adds
 * the two enum-to-enum mappings and chains the steps. For example, parseMarketType feeds the
 * string to the base converter and maps the TradeMarketType it gets back to the matching StockEnum
 * value.
 */
package com.evtanix.component.wt.margintransaction.rpc.util

import com.evtanix.component.base.utils.TradeMarketType
import stock.tag.StockEnum

/**
 * Shares its simple name with the base converter, so calls into that one are written fully
 * qualified.
 */
object StockMarketConverter {

    /**
     * The result is nullable because the base converter's code lookup returns Int?.
     */
    fun toMarketCode(detailedHqMarket: String?): Int? {
        val tradeMarketType = parseTradeMarketType(detailedHqMarket)
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(tradeMarketType)
    }

    fun parseMarketType(detailedHqMarket: String?): StockEnum.MarketType {
        return toStockMarketType(parseTradeMarketType(detailedHqMarket))
    }

    fun parseTradeMarketType(detailedHqMarket: String?): TradeMarketType {
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketType(detailedHqMarket)
    }

    /**
     * Goes enum to TradeMarketType to code, so MarketType_Undefine and any unlisted value are
     * looked up as UNDEFINE.
     */
    fun marketTypeToMarketCode(type: StockEnum.MarketType): Int? {
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(toTradeMarketType(type))
    }

    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType {
        // Maps the ten listed values one to one. The else branch sends any other enum constant to
        // UNDEFINE, so every input gets a result.
        return when (marketType) {
            StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
            StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
            StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
            StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
            StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
            StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
            StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
            StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            else -> TradeMarketType.UNDEFINE
        }
    }

    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        // The inverse of toTradeMarketType. A round trip through both functions returns the input
        // for the ten listed values, while any other value ends as MarketType_Undefine.
        return when (marketType) {
            TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
            TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
            TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
            TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
            TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
            TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
            TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
            TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
            TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
            TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
            else -> StockEnum.MarketType.MarketType_Undefine
        }
    }
}
