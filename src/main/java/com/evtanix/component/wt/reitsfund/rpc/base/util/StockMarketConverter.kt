/*
 * Converts market types both ways between the proto StockEnum.MarketType and the app's
 * TradeMarketType. It also links the proto type to the hq_market string and code through the base
 * utility of the same name. The two mapping methods are the core: fromHqMarket parses with the
 * base converter and then calls toStockMarketType, while toHqMarketCode first calls
 * toTradeMarketType and then asks the base converter for a code. On both sides any value without a
 * named counterpart falls back to the undefined constant.
 */
package com.evtanix.component.wt.reitsfund.rpc.base.util

import com.evtanix.component.base.utils.TradeMarketType

import stock.tag.StockEnum

/**
 * 市场类型转换工具类
 * 用于在不同的市场类型枚举之间进行转换
 * - stock.tag.StockEnum.MarketType
 * - com.evtanix.component.base.utils.TradeMarketType
 */
object StockMarketConverter {
    
    /**
     * 将 TradeMarketType 转换为 StockEnum.MarketType
     */
    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        // Nine named markets map one to one, and UNDEFINE maps to undefined. The else branch
        // catches any other TradeMarketType constant, which then also reads as undefined.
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
    
    /**
     * 将 StockEnum.MarketType 转换为 TradeMarketType
     */
    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType {
        // The else branch also takes UNRECOGNIZED, so a proto market number outside the schema
        // becomes UNDEFINE rather than failing.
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
    
    /**
     * 将 hq_market 字符串转换为 StockEnum.MarketType
     */
    fun fromHqMarket(hqMarket: String): StockEnum.MarketType {
        // Written with its full package because this object shares its simple name with the base
        // converter it calls.
        val tradeMarketType = com.evtanix.component.base.utils.StockMarketConverter.toMarketType(hqMarket)
        return toStockMarketType(tradeMarketType)
    }
    
    /**
     * 将 StockEnum.MarketType 转换为 hq_market 代码
     */
    fun toHqMarketCode(marketType: StockEnum.MarketType): Int? {
        val tradeType = toTradeMarketType(marketType)
        // The result is nullable. For example, an unrecognized proto market becomes UNDEFINE
        // first, and whether the base converter gives any code for that is decided there.
        return com.evtanix.component.base.utils.StockMarketConverter.toMarketCode(tradeType)
    }
}
