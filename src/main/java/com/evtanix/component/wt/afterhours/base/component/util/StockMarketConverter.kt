/*
 * Converts market codes to market types, ids and names by delegating to IFunction.funcImpl, which
 * getFunc fetches anew on every call. toMarketType then maps the resulting TradeMarketType onto
 * the MarketType enum.
 */
package com.evtanix.component.wt.afterhours.base.component.util

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.appropriate.core.MarketType

/**
 * 股票市场转换工具(市场代码-》市场名称-》市场类型-》市场id/type)
 */
object StockMarketConverter {

    /**
     * 把市场代码转换为市场类型
     */
    fun toTradeMarketType(marketType: String) : TradeMarketType {
        return getFunc().getTradeMarketType(marketType)
    }

    /**
     * 市场代码转换为市场id
     */
    fun toMarketId(type: String) : Int? {
        return getFunc().getTypeCode(type)
    }

    /**
     * 市场代码转换为市场名称
     */
    fun toMarketName(hqMarket: String?) : String {
        return getFunc().convertMarket(hqMarket)
    }

    /**
     * 市场类型转为 MarketType
     */
    fun toMarketType(marketType: String): MarketType {
        // Each TradeMarketType maps to the MarketType of the same name, and UNDEFINE maps to
        // Undefine; the when has no else branch, so a new TradeMarketType constant stops this from
        // compiling until it is mapped.
        return when (val type = toTradeMarketType(marketType)) {
            TradeMarketType.SHA -> MarketType.SHA
            TradeMarketType.SHB -> MarketType.SHB
            TradeMarketType.SZA -> MarketType.SZA
            TradeMarketType.SZB -> MarketType.SZB
            TradeMarketType.SBA -> MarketType.SBA
            TradeMarketType.SBB -> MarketType.SBB
            TradeMarketType.HGT -> MarketType.HGT
            TradeMarketType.SGT -> MarketType.SGT
            TradeMarketType.BJS -> MarketType.BJS
            TradeMarketType.UNDEFINE -> MarketType.Undefine
        }
    }

    fun getFunc() = IFunction.funcImpl
}
