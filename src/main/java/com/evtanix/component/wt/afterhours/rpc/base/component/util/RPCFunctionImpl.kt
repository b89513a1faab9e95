/*
 * Implements IFunction for the RPC after-hours path. Market handling runs in two directions.
 * convertMarket turns a quote market string into a StockEnum.MarketType name. getTradeMarketType
 * and getTypeCode parse such a name back to TradeMarketType and its code, and toEnumMarketType
 * gives the enum itself. Trade permission comes from the auth service, fetched once from Router
 * when the instance is created. Support is read from a stored boolean flag.
 */
package com.evtanix.component.wt.afterhours.rpc.base.component.util

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.AppLikeAfterHours
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCTradePageProcessor
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.router.Router
import stock.tag.StockEnum
import stock.tag.StockEnum.MarketType

class RPCFunctionImpl : IFunction {

    /**
     * Nullable; isTradeEnabled treats a missing service the same as a missing online account.
     */
    var authService: IWtAuthService? = Router.getService(IWtAuthService::class.java)

    override fun isTradeEnabled(): Boolean {
        // A null service or no online account falls back to Business.STOCK, so the result is true
        // only for an online MARGIN account.
        val fundAccount = authService?.queryOnlineFundAccount()
        val business = fundAccount?.business ?: Business.STOCK
        return business == Business.MARGIN
    }

    override fun convertMarket(hqMarket: String?): String {
        // The result is the constant's name string: a quote market resolving to
        // TradeMarketType.SZA yields "MarketType_SZA", and anything that does not resolve to a
        // listed value yields "MarketType_Undefine".
        return when (StockMarketConverter.toMarketType(hqMarket)) {
            TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA.name
            TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB.name
            TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA.name
            TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB.name
            TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT.name
            TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT.name
            TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA.name
            TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB.name
            TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS.name
            TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine.name
            else -> StockEnum.MarketType.MarketType_Undefine.name
        }
    }

    override fun getTypeCode(type: String): Int? {
        // Example: "MarketType_SHA" parses to TradeMarketType.SHA, which StockMarketConverter then
        // maps to its code; the nullable result comes from that converter.
        return StockMarketConverter.toMarketCode(getTradeMarketType(type))
    }

    override fun getTradeMarketType(type: String): TradeMarketType {
        // Names from convertMarket contain an underscore and go through valueOf, so
        // getTradeMarketType(convertMarket(x)) gives back the same market; strings without an
        // underscore fall to parseMarketType.
        val marketType = type.parseRealMarketType()

        return when {
            marketType == MarketType.MarketType_SHA -> TradeMarketType.SHA
            marketType == MarketType.MarketType_SHB -> TradeMarketType.SHB
            marketType == MarketType.MarketType_SZA -> TradeMarketType.SZA
            marketType == MarketType.MarketType_SZB -> TradeMarketType.SZB
            marketType == MarketType.MarketType_HGT -> TradeMarketType.HGT
            marketType == MarketType.MarketType_SGT -> TradeMarketType.SGT
            marketType == MarketType.MarketType_SBA -> TradeMarketType.SBA
            marketType == MarketType.MarketType_SBB -> TradeMarketType.SBB
            marketType == MarketType.MarketType_BJS -> TradeMarketType.BJS
            marketType == MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            else -> {
                TradeMarketType.UNDEFINE
            }
        }
    }

    /**
     * A new RPCTradePageProcessor is built on every call; no instance is kept.
     */
    override fun getPageProcessor(): ITradePageProcessor {
        return RPCTradePageProcessor()
    }

    /**
     * Inverse of the mapping in getTradeMarketType. It is not part of IFunction, so callers need
     * this concrete type. A value without its own branch becomes MarketType_Undefine.
     */
    fun toEnumMarketType(marketType: TradeMarketType): MarketType {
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
            else -> {
                MarketType.MarketType_Undefine
            }
        }
    }

    override fun isSupported(): Boolean {
        // false is passed as the default for the stored flag.
        return IFunction.readBoolean(
            AppLikeAfterHours.ahApplication,
            "sp_ui_app_version_name",
            "sp_ui_app_version_name_select",
            false
        )
    }

    override fun getVersionName(): String {
        return "BusinessType_AFTER_HOUR"
    }
}
