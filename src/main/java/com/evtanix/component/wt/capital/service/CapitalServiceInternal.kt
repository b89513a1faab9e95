/*
 * Chooses between two ICapitalService implementations, one injected for the OEM channel and one
 * for the RPC channel, and forwards each call to whichever the environment selects at that moment.
 * The choice is made afresh on every call by reading Environment.instance.isRpc(), so nothing ties
 * successive calls to the same delegate. State such as the config set by init, caches and open
 * queries lives in the delegates, not here.
 */
package com.evtanix.component.wt.capital.service

import android.content.Context
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.config.CapitalRuleConfig
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.debug.IDumpListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import java.io.Closeable
import javax.inject.Inject

/**
 * Both parameters have the same type; their qualifiers pick the OEM and the RPC delegate.
 */
class CapitalServiceInternal @Inject constructor(
    @OEMChannel oemCapitalServiceDelegate: ICapitalService,
    @RPCChannel rpcCapitalServiceDelegate: ICapitalService
): ICapitalService {

    /**
     * These fields are public and mutable, so either delegate can be replaced after injection. The
     * delegate getter reads the current value on each call.
     */
    var oemDelegate: ICapitalService = oemCapitalServiceDelegate
    var rpcDelegate: ICapitalService = rpcCapitalServiceDelegate

    /**
     * Evaluated on every access, not cached, so a change in isRpc() between two calls sends them
     * to different delegates. For example, if isRpc() is false at init and true later, init
     * configures only the OEM delegate, and a later query goes to the RPC delegate, which never
     * received that handler.
     */
    val delegate: ICapitalService
        get() = if (Environment.instance.isRpc()) { rpcDelegate } else { oemDelegate }


    /**
     * Only the delegate current at this moment receives the handler; the other delegate is not
     * told.
     */
    override fun init(initHandler: (CapitalServiceConfig) -> Unit) {
        delegate.init(initHandler)
    }

    /**
     * Returns the current delegate's cache only; positions held by the other delegate are not
     * merged in.
     */
    override fun getCurrentAccountPositionCache(): List<PositionInfo> {
        return delegate.getCurrentAccountPositionCache()
    }

    /**
     * The returned Closeable is the current delegate's own object, passed back without wrapping.
     */
    override fun dump(listener: IDumpListener): Closeable {
        return delegate.dump(listener)
    }

    /**
     * The list is passed only to the current delegate; the other delegate does not receive it.
     */
    override fun updateTradeReport(tradeReportList: List<TradeReportInfo>) {
        delegate.updateTradeReport(tradeReportList)
    }

    override fun updateCapitalRuleConfig(callback: (CapitalRuleConfig) -> Unit) {
        delegate.updateCapitalRuleConfig(callback)
    }

    override fun queryCapital(
        capitalTaskConfig: CapitalTaskConfig,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return delegate.queryCapital(capitalTaskConfig, listener)
    }

    override fun queryCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return delegate.queryCapital(isSubscribeHQ, listener)
    }

    override fun queryMarginCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return delegate.queryMarginCapital(isSubscribeHQ, listener)
    }

    /**
     * Each overload is forwarded to the matching overload of the delegate. The defaults for
     * omitted flags such as requestHq or forceUseCache are therefore decided by whichever delegate
     * is chosen, and may differ between channels.
     */
    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return delegate.queryMarginPosition(useCache, cacheInvalidInterval, requestHq, listener)
    }

    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return delegate.queryMarginPosition(useCache, cacheInvalidInterval, listener)
    }

    override fun queryMarginTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return delegate.queryMarginTradeReport(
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
        return delegate.queryMarginTradeReport(useCache, cacheInvalidInterval, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return delegate.queryPosition(useCache, cacheInvalidInterval, requestHq, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        return delegate.queryPosition(useCache, cacheInvalidInterval, listener)
    }

    override fun queryTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        return delegate.queryTradeReport(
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
        return delegate.queryTradeReport(useCache, cacheInvalidInterval, listener)
    }

    /**
     * Whether a tip is shown, and how, is decided by the delegate current at the time of the call.
     */
    override fun showDayProfitLossTip(context: Context) {
        delegate.showDayProfitLossTip(context)
    }

}
