/*
 * Translates the trade-side market type into the quote-side StockEnum.MarketType by mapping each
 * listed constant to the counterpart with the same suffix.
 */
package com.evtanix.component.wt.transactionextension.common.util

import com.evtanix.component.base.utils.TradeMarketType
import stock.tag.StockEnum

object StockMarketUtil {
    @JvmStatic
    fun TradeMarketType.toMarketType(): StockEnum.MarketType {
        return when (this) {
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
                // Any value not matched above falls back to MarketType_Undefine, the same result
                // UNDEFINE gets, so an unlisted trade market never reaches the caller as a
                // specific quote market.
                StockEnum.MarketType.MarketType_Undefine
            }
        }
    }
}
