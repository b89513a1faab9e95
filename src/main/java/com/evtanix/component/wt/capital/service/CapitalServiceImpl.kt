/*
 * Exposes ICapitalService through a class that takes no constructor parameters. On construction it
 * fetches the service from the Hilt application component, then forwards every call to it
 * unchanged. Arguments, return values and returned Closeables pass straight through, so all
 * behaviour comes from that provided service, including the defaults of the shorter overloads.
 */
package com.evtanix.component.wt.capital.service

import android.content.Context
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.config.CapitalRuleConfig
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.debug.IDumpListener
import com.evtanix.component.wt.capital.di.CapitalServiceEntryPoint
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.lib.utils.Utils
import dagger.hilt.android.EntryPointAccessors
import java.io.Closeable

class CapitalServiceImpl : ICapitalService {

    private val capitalService: ICapitalService

    /**
     * Runs once per instance, so the delegate is fixed at construction. The Hilt application
     * component must already exist when this class is created, because fromApplication reads the
     * entry point from it.
     */
    init {
        val application = Utils.getApp()
        val entryPoint = EntryPointAccessors.fromApplication(
            application,
            CapitalServiceEntryPoint::class.java
        )
        // Each CapitalServiceImpl instance fetches its own reference. Whether two instances end up
        // sharing one service depends on how the binding is scoped in Hilt.
        capitalService = entryPoint.provideCapitalService()
    }

    /**
     * A getter with no logic of its own. Every override goes through it, so changing this getter
     * redirects all calls at once.
     */
    private val capitalDelegate: ICapitalService
        get() = capitalService

    /**
     * The handler is applied by the delegate to its own config; this class holds no config.
     */
    override fun init(initHandler: (CapitalServiceConfig) -> Unit) {
        capitalDelegate.init(initHandler)
    }

    override fun getCurrentAccountPositionCache(): List<PositionInfo> {
        return capitalDelegate.getCurrentAccountPositionCache()
    }

    override fun dump(listener: IDumpListener): Closeable {
        return capitalDelegate.dump(listener)
    }

    override fun updateTradeReport(tradeReportList: List<TradeReportInfo>) {
        capitalDelegate.updateTradeReport(tradeReportList)
    }

    override fun updateCapitalRuleConfig(callback: (CapitalRuleConfig) -> Unit) {
        capitalDelegate.updateCapitalRuleConfig(callback)
    }

    /**
     * The two queryCapital overloads differ only in input: one takes a full task config and the
     * other only the HQ subscription flag. Both return the delegate's Closeable as is.
     */
    override fun queryCapital(
        capitalTaskConfig: CapitalTaskConfig,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return capitalDelegate.queryCapital(capitalTaskConfig, listener)
    }

    override fun queryCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return capitalDelegate.queryCapital(isSubscribeHQ, listener)
    }

    override fun queryMarginCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return capitalDelegate.queryMarginCapital(isSubscribeHQ, listener)
    }

    /**
     * Forwards requestHq as given. The three-argument overload below leaves that flag to the
     * delegate rather than choosing a default here.
     */
    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryMarginPosition(useCache, cacheInvalidInterval, requestHq, listener)
    }

    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryMarginPosition(useCache, cacheInvalidInterval, listener)
    }

    /**
     * Passes forceUseCache on to the delegate. The overload below without it lets the delegate
     * decide that flag.
     */
    override fun queryMarginTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryMarginTradeReport(
            forceUseCache,
            useCache,
            cacheInvalidInterval,
            listener
        )
    }

    override fun queryMarginTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryMarginTradeReport(useCache, cacheInvalidInterval, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryPosition(useCache, cacheInvalidInterval, requestHq, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryPosition(useCache, cacheInvalidInterval, listener)
    }

    override fun queryTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryTradeReport(
            forceUseCache,
            useCache,
            cacheInvalidInterval,
            listener
        )
    }

    override fun queryTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return capitalDelegate.queryTradeReport(useCache, cacheInvalidInterval, listener)
    }

    override fun showDayProfitLossTip(context: Context) {
        capitalDelegate.showDayProfitLossTip(context)
    }

}
