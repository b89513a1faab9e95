/*
 * Converts enum values and trade-report records from the stock RPC types (StockEnum,
 * StockStandard) into the capital component's model types, with one converter going back the other
 * way for currencies. Each converter is a stateless when-mapping, and toTradeReportInfos builds on
 * the market and action converters to translate whole report lists.
 */
package com.evtanix.component.wt.capital.rpc.util

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.model.ActionType
import com.evtanix.component.wt.capital.model.CurrencyType
import com.evtanix.component.wt.capital.model.TradeReportInfo
import stock.standard.StockStandard
import stock.tag.StockEnum

object RPCCapitalUtils {

    /**
     * Any RPC market value without its own branch falls to UNDEFINE, the same result as
     * MarketType_Undefine, so an unknown market cannot be told apart from an unset one after
     * conversion.
     */
    fun StockEnum.MarketType.toTradeMarketType(): TradeMarketType {
        return when (this) {
            StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
            StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
            StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
            StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
            StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
            StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
            StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
            else -> TradeMarketType.UNDEFINE
        }
    }

    /**
     * Keeps UNRECOGNIZED distinct from UNDEFINED, so callers can still tell an unrecognized value
     * from an unset one; any other value without a branch becomes UNDEFINED.
     */
    fun StockEnum.CurrencyType.toModelCurrencyType(): CurrencyType {
        return when (this) {
            StockEnum.CurrencyType.CurrencyType_UNDEFINED -> CurrencyType.UNDEFINED
            StockEnum.CurrencyType.CurrencyType_CNY -> CurrencyType.CNY
            StockEnum.CurrencyType.CurrencyType_USD -> CurrencyType.USD
            StockEnum.CurrencyType.CurrencyType_HKD -> CurrencyType.HKD
            StockEnum.CurrencyType.UNRECOGNIZED -> CurrencyType.UNRECOGNIZED
            else -> CurrencyType.UNDEFINED
        }
    }

    /**
     * Has no else branch, so this when must cover every CurrencyType constant, and adding a
     * constant fails compilation until a branch is added here. A model value round-trips
     * unchanged, e.g. HKD goes to CurrencyType_HKD and back to HKD.
     */
    fun CurrencyType.toStockCurrencyType(): StockEnum.CurrencyType {
        return when (this) {
            CurrencyType.UNDEFINED -> StockEnum.CurrencyType.CurrencyType_UNDEFINED
            CurrencyType.CNY -> StockEnum.CurrencyType.CurrencyType_CNY
            CurrencyType.USD -> StockEnum.CurrencyType.CurrencyType_USD
            CurrencyType.HKD -> StockEnum.CurrencyType.CurrencyType_HKD
            CurrencyType.UNRECOGNIZED -> StockEnum.CurrencyType.UNRECOGNIZED
        }
    }

    /**
     * Folds several margin actions into plain directions: RZMR and DBPMR become BUY, MQHK and
     * DBPMC become SELL, while RQMC and MQHQ keep their own model values. Unlisted values give
     * UNDEFINED, and the original margin action cannot be recovered from the result.
     */
    fun StockEnum.ActionType.toActionType(): ActionType {
        return when (this) {
            StockEnum.ActionType.ActionType_BUY -> ActionType.BUY
            StockEnum.ActionType.ActionType_SELL -> ActionType.SELL
            StockEnum.ActionType.ActionType_RZRQ_RZMR -> ActionType.BUY
            StockEnum.ActionType.ActionType_RZRQ_RQMC -> ActionType.RZRQ_RQMC
            StockEnum.ActionType.ActionType_RZRQ_MQHK -> ActionType.SELL
            StockEnum.ActionType.ActionType_RZRQ_DBPMR -> ActionType.BUY
            StockEnum.ActionType.ActionType_RZRQ_DBPMC -> ActionType.SELL
            StockEnum.ActionType.ActionType_RZRQ_MQHQ -> ActionType.RZRQ_MQHQ
            else -> ActionType.UNDEFINED
        }
    }

    /**
     * Maps element by element, keeping order and size, so an empty list gives an empty list. The
     * constructor arguments are positional and must follow TradeReportInfo's parameter order; two
     * swapped fields of the same type would still compile.
     */
    fun toTradeReportInfos(reportList: List<StockStandard.TradeReportInfo>): List<TradeReportInfo> {
        return reportList.map {
            TradeReportInfo(
                it.symbol,
                it.symbolName,
                it.action.toActionType(),
                it.exchangeId.toTradeMarketType(),
                it.quantity,
                it.price,
                it.stockHolder,
                it.tradeTime,
                it.orderNo,
                it.tradeAmount
            )
        }
    }

}
