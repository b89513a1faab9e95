/*
 * Dagger module that maps each after-hours interface to an implementation per channel, told apart
 * by the @OEMChannel and @RPCChannel qualifiers. A consumer asks for an interface with one
 * qualifier and gets that channel's class. Processors and interceptors are bound with @Binds for
 * both channels. The OEM data sources are bound the same way, while the RPC data sources are built
 * in the companion by @Provides from an IO dispatcher, a connection service and an auth service.
 * No binding here carries a scope annotation.
 */
package com.evtanix.component.wt.afterhours

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource
import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource
import com.evtanix.component.wt.afterhours.oem.processor.OEMCanBuySaleInterceptor
import com.evtanix.component.wt.afterhours.oem.processor.OEMDecisionCodeProcessor
import com.evtanix.component.wt.afterhours.oem.processor.OEMPriceLimitInterceptor
import com.evtanix.component.wt.afterhours.oem.processor.OEMPriceTypeProcessor
import com.evtanix.component.wt.afterhours.oem.processor.OEMTradeInfoProcessor
import com.evtanix.component.wt.afterhours.oem.processor.OEMUpdateCodeProcessor
import com.evtanix.component.wt.afterhours.oem.processor.OEMWithdrawalProcessor
import com.evtanix.component.wt.afterhours.oem.source.OEMQueryDataSourceRemote
import com.evtanix.component.wt.afterhours.oem.source.OEMTradeDataSourceRemote
import com.evtanix.component.wt.afterhours.processors.ICanBuySaleInterceptor
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor
import com.evtanix.component.wt.afterhours.processors.IPriceLimitInterceptor
import com.evtanix.component.wt.afterhours.processors.IPriceTypeProcessor
import com.evtanix.component.wt.afterhours.processors.ITradeInfoProcessor
import com.evtanix.component.wt.afterhours.processors.IUpdateCodeProcessor
import com.evtanix.component.wt.afterhours.processors.IWithdrawalProcessor
import com.evtanix.component.wt.afterhours.rpc.base.data.RPCQueryDataSourceRemote
import com.evtanix.component.wt.afterhours.rpc.base.data.RPCTradeDataSourceRemote
import com.evtanix.component.wt.afterhours.rpc.processor.RPCCanBuySaleInterceptor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCDecisionCodeProcessor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCPriceLimitInterceptor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCPriceTypeProcessor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCTradeInfoProcessor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCUpdateCodeProcessor
import com.evtanix.component.wt.afterhours.rpc.processor.RPCWithdrawalProcessor
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 模块的初始化依赖
 */
@Module
abstract class AfterHoursModule {

    /**
     * Dagger must be able to build OEMTradeDataSourceRemote by itself, because this only aliases
     * it to ITradeDataSource under the OEM qualifier.
     */
    @Binds
    @OEMChannel
    abstract fun bindsOEMTradeDataSourceRemote(tradeOEMDataSourceRemote: OEMTradeDataSourceRemote): ITradeDataSource

    @Binds
    @OEMChannel
    abstract fun bindsOEMQueryDataSourceRemote(queryDataSourceRemote: OEMQueryDataSourceRemote): IQueryDataSource

    /**
     * Each processor interface is bound twice, once per qualifier, so injecting it without a
     * qualifier finds no binding in this module.
     */
    @Binds
    @RPCChannel
    abstract fun bindsRPCTradeInfoProcessor(tradeInfoProcessor: RPCTradeInfoProcessor): ITradeInfoProcessor

    @Binds
    @OEMChannel
    abstract fun bindsOEMTradeInfoProcessor(tradeInfoProcessor: OEMTradeInfoProcessor): ITradeInfoProcessor

    @Binds
    @RPCChannel
    abstract fun bindsRPCWithdrawalProcessor(withdrawalProcessor: RPCWithdrawalProcessor): IWithdrawalProcessor

    @Binds
    @OEMChannel
    abstract fun bindsOEMWithdrawalProcessor(withdrawalProcessor: OEMWithdrawalProcessor): IWithdrawalProcessor

    @Binds
    @RPCChannel
    abstract fun bindsRPCUpdateCodeProcessor(updateCodeProcessor: RPCUpdateCodeProcessor): IUpdateCodeProcessor

    @Binds
    @OEMChannel
    abstract fun bindsOEMUpdateCodeProcessor(updateCodeProcessor: OEMUpdateCodeProcessor): IUpdateCodeProcessor

    @Binds
    @RPCChannel
    abstract fun bindsRPCPriceTypeProcessor(priceTypeProcessor: RPCPriceTypeProcessor): IPriceTypeProcessor

    @Binds
    @OEMChannel
    abstract fun bindsOEMPriceTypeProcessor(priceTypeProcessor: OEMPriceTypeProcessor): IPriceTypeProcessor

    /**
     * Parameter names play no part in a binding; only the parameter type, the return type and the
     * qualifier do.
     */
    @Binds
    @RPCChannel
    abstract fun bindsRPCDecisionCodeProcessor(canBuySaleInterceptor: RPCDecisionCodeProcessor): IDecisionCodeProcessor

    @Binds
    @OEMChannel
    abstract fun bindsOEMDecisionCodeProcessor(canBuySaleInterceptor: OEMDecisionCodeProcessor): IDecisionCodeProcessor

    @Binds
    @RPCChannel
    abstract fun bindsRPCCanBuySaleInterceptor(canBuySaleInterceptor: RPCCanBuySaleInterceptor): ICanBuySaleInterceptor

    @Binds
    @OEMChannel
    abstract fun bindsOEMCanBuySaleInterceptor(canBuySaleInterceptor: OEMCanBuySaleInterceptor): ICanBuySaleInterceptor

    @Binds
    @RPCChannel
    abstract fun bindsRPCPriceLimitInterceptor(priceLimitInterceptor: RPCPriceLimitInterceptor): IPriceLimitInterceptor

    @Binds
    @OEMChannel
    abstract fun bindsOEMPriceLimitInterceptor(priceLimitInterceptor: OEMPriceLimitInterceptor): IPriceLimitInterceptor

    companion object {

        /**
         * Builds the RPC trade source by hand from the three dependencies; the dispatcher
         * parameter has no qualifier, so it needs an unqualified CoroutineDispatcher binding
         * elsewhere in the graph.
         */
        @Provides
        @RPCChannel
        fun provideRPCTradeDataSourceRemote(
            ioDispatcher: CoroutineDispatcher,
            connectionService: IConnectionService,
            authService: IWtAuthService): ITradeDataSource = RPCTradeDataSourceRemote(
            ioDispatcher,
            connectionService,
            authService
        )

        /**
         * Takes the same three dependencies in the same order as the trade source; being unscoped,
         * it creates a new instance on every request.
         */
        @Provides
        @RPCChannel
        fun provideRPCQueryDataSourceRemote(
            ioDispatcher: CoroutineDispatcher,
            connectionService: IConnectionService,
            authService: IWtAuthService): IQueryDataSource = RPCQueryDataSourceRemote(
            ioDispatcher,
            connectionService,
            authService
        )

    }

}
