/*
 * Converts market and action enums between this module's own types and the StockEnum types in the
 * stock.tag package. Each function is a pure one-to-one lookup with no shared state. Any value
 * outside the listed cases falls back to an undefined or unrecognized constant instead of
 * throwing. For the ten listed market values, converting one way and then back returns the value
 * you started with.
 */
package com.evtanix.component.wt.tenderoffer.base

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import stock.tag.StockEnum

object Constants {
    /**
     * Maps each named market to the StockEnum constant with the same suffix. For example, SZB
     * becomes MarketType_SZB.
     */
    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        return when (marketType) {
            TradeMarketType.SHA -> {
                StockEnum.MarketType.MarketType_SHA
            }
            TradeMarketType.SHB -> {
                StockEnum.MarketType.MarketType_SHB
            }
            TradeMarketType.SZA -> {
                StockEnum.MarketType.MarketType_SZA
            }
            TradeMarketType.SZB -> {
                StockEnum.MarketType.MarketType_SZB
            }
            TradeMarketType.HGT -> {
                StockEnum.MarketType.MarketType_HGT
            }
            TradeMarketType.SGT -> {
                StockEnum.MarketType.MarketType_SGT
            }
            TradeMarketType.SBA -> {
                StockEnum.MarketType.MarketType_SBA
            }
            TradeMarketType.SBB -> {
                StockEnum.MarketType.MarketType_SBB
            }
            TradeMarketType.BJS -> {
                StockEnum.MarketType.MarketType_BJS
            }
            TradeMarketType.UNDEFINE -> {
                StockEnum.MarketType.MarketType_Undefine
            }
            else -> {
                // Any TradeMarketType value not listed above lands here, so a new market added to
                // TradeMarketType quietly becomes MarketType_Undefine until it gets its own
                // branch.
                StockEnum.MarketType.MarketType_Undefine
            }
        }
    }

    /**
     * This is the inverse of toStockMarketType. Round-tripping a listed value such as HGT gives
     * MarketType_HGT and then HGT again.
     */
    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType {
        return when (marketType) {
            StockEnum.MarketType.MarketType_SHA -> {
                TradeMarketType.SHA
            }
            StockEnum.MarketType.MarketType_SHB -> {
                TradeMarketType.SHB
            }
            StockEnum.MarketType.MarketType_SZA -> {
                TradeMarketType.SZA
            }
            StockEnum.MarketType.MarketType_SZB -> {
                TradeMarketType.SZB
            }
            StockEnum.MarketType.MarketType_HGT -> {
                TradeMarketType.HGT
            }
            StockEnum.MarketType.MarketType_SGT -> {
                TradeMarketType.SGT
            }
            StockEnum.MarketType.MarketType_SBA -> {
                TradeMarketType.SBA
            }
            StockEnum.MarketType.MarketType_SBB -> {
                TradeMarketType.SBB
            }
            StockEnum.MarketType.MarketType_BJS -> {
                TradeMarketType.BJS
            }
            StockEnum.MarketType.MarketType_Undefine -> {
                TradeMarketType.UNDEFINE
            }
            else -> {
                // Any StockEnum market not listed above becomes UNDEFINE, which loses the original
                // value.
                TradeMarketType.UNDEFINE
            }
        }
    }

    /**
     * Only ACCEPT_OFFER and CANCEL_OFFER have counterparts. Every other ActionType becomes
     * UNRECOGNIZED.
     */
    fun toStockActionType(actionType: ActionType): StockEnum.ActionType {
        return when (actionType) {
            ActionType.ACCEPT_OFFER -> {
                StockEnum.ActionType.ActionType_ACCEPT_OFFER
            }
            ActionType.CANCEL_OFFER -> {
                StockEnum.ActionType.ActionType_CANCEL_OFFER
            }
            else -> {
                StockEnum.ActionType.UNRECOGNIZED
            }
        }
    }
}
