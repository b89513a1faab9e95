/*
 * Converts market types between StockEnum.MarketType and TradeMarketType, and links both to HQ
 * market codes by calling the base-package converter of the same name. fromHqMarket and
 * toHqMarketCode pass through TradeMarketType, so their results depend on the base converter and
 * on the two tables here. Those tables map the same nine markets one-to-one and send every other
 * value to the undefined member.
 */
package com.evtanix.component.wt.onlinevoting.utils

import com.evtanix.component.base.utils.TradeMarketType
import stock.tag.StockEnum

/**
 * The calls to the base converter are fully qualified because this object has the same simple
 * name.
 */
object StockMarketConverter {

    /** HQ stockdata 市场代码 → StockEnum.MarketType */
    fun fromHqMarket(hqMarket: String?): StockEnum.MarketType =
        toStockMarketType(com.evtanix.component.base.utils.StockMarketConverter.toMarketType(hqMarket))

    /** StockEnum.MarketType → HQ stockdata 市场代码（int） */
    fun toHqMarketCode(type: StockEnum.MarketType): Int? =
        com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(toTradeMarketType(type))

    /**
     * The else branch covers any member not listed. Such a value becomes UNDEFINE, so converting
     * it back gives MarketType_Undefine rather than the original member.
     */
    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType = when (marketType) {
        StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
        StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
        StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
        StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
        StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
        StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
        StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
        StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
        StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
        StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
        else -> TradeMarketType.UNDEFINE
    }

    /**
     * The inverse of toTradeMarketType for the nine named markets. Any other TradeMarketType value
     * falls to MarketType_Undefine.
     */
    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType = when (marketType) {
        TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
        TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
        TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
        TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
        TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
        TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
        TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
        TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
        TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
        TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
        else -> StockEnum.MarketType.MarketType_Undefine
    }
}
