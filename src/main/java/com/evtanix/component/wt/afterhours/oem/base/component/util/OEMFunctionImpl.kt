/*
 * Implements IFunction for this variant: it reads a stored boolean switch to report support,
 * decides from the last login account whether trading is enabled, and does simple market and type
 * code conversions.
 */
package com.evtanix.component.wt.afterhours.oem.base.component.util

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.afterhours.AppLikeAfterHours
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.oem.processor.OEMTradePageProcessor
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor
import com.evtanix.router.Router
import kotlin.LazyThreadSafetyMode
import kotlin.text.toIntOrNull

class OEMFunctionImpl : IFunction {

    /**
     * The Router lookup runs on first access only; NONE mode does no locking, so concurrent first
     * calls may run the lookup more than once.
     */
    private val loginService: Lazy<IWtLegacyService?> =
        lazy(LazyThreadSafetyMode.NONE) { Router.getService(IWtLegacyService::class.java) }

    override fun isSupported(): Boolean {
        return IFunction.readBoolean(AppLikeAfterHours.ahApplication, "sp_ui_app_version_name", "sp_ui_app_version_name_select", false)
    }

    override fun getVersionName(): String {
        return "BusinessType_AFTER_HOUR"
    }

    override fun getPageProcessor(): ITradePageProcessor {
        // A new processor is created on each call.
        return OEMTradePageProcessor()
    }

    /**
     * 是否资金交易账号
     */
    override fun isTradeEnabled(): Boolean {
        // A null service, no last login account, or any accountNature other than 2 gives false.
        return loginService.value?.getLastLoginAccount()?.accountNature == 2
    }

    override fun getTradeMarketType(type: String): TradeMarketType {
        return StockMarketConverter.toMarketType(type)
    }

    override fun getTypeCode(type: String): Int? {
        // Non-numeric text such as "abc" gives null instead of throwing, and "600" gives 600.
        return type.toIntOrNull()
    }

    override fun convertMarket(hqMarket: String?): String {
        return hqMarket ?: ""
    }
}
