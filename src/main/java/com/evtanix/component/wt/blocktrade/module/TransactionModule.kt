/*
 * Dagger module that maps each of five data-source interfaces (transaction query, commission
 * query, market query, buy/sell, withdraw) to two concrete classes, one per qualifier. Each @Binds
 * method is abstract and has no body. Dagger routes a request for the qualified interface to the
 * parameter's type, so that type must itself be obtainable from the graph. Two methods that return
 * the same interface must carry different qualifiers, or Dagger reports a duplicate binding.
 */
package com.evtanix.component.wt.blocktrade.module

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.blocktrade.oem.query.CommissionQueryOEMDataSource
import com.evtanix.component.wt.blocktrade.oem.query.TransactionOEMQueryDataSource
import com.evtanix.component.wt.blocktrade.oem.query.market.MarketQueryOEMDataSource
import com.evtanix.component.wt.blocktrade.oem.trade.TradeBuySaleOEMDataSource
import com.evtanix.component.wt.blocktrade.oem.withdraw.WithdrawOEMDataSource
import com.evtanix.component.wt.blocktrade.query.ICommissionQueryDataSource
import com.evtanix.component.wt.blocktrade.query.ITransactionQueryDataSource
import com.evtanix.component.wt.blocktrade.query.market.IMarketQuireDataSource
import com.evtanix.component.wt.blocktrade.rpc.query.CommissionQueryRPCDataSource
import com.evtanix.component.wt.blocktrade.rpc.query.TransactionQueryRPCDataSource
import com.evtanix.component.wt.blocktrade.rpc.query.market.MarketQueryRPCDataSource
import com.evtanix.component.wt.blocktrade.rpc.trade.TradeBuySaleRPCDataSource
import com.evtanix.component.wt.blocktrade.rpc.withdraw.WithdrawRPCDataSource
import com.evtanix.component.wt.blocktrade.trade.ITradeBuySaleDataSource
import com.evtanix.component.wt.blocktrade.withdrawal.IWithdrawDataSource
import dagger.Binds
import dagger.Module

/**
 * Every interface here has both an RPC binding (@RPCChannel) and an OEM binding (@OEMChannel);
 * the repositories ask for each one through the matching qualifier.
 */
@Module
abstract class TransactionModule {

    /**
     * Adding another implementation of an interface needs its own qualifier annotation. The
     * parameter name is ignored; only its type matters to Dagger.
     */
    @Binds
    @RPCChannel
    abstract fun bindsTransactionQueryRPCDataSource(dataSource: TransactionQueryRPCDataSource): ITransactionQueryDataSource

    @Binds
    @OEMChannel
    abstract fun bindsTransactionOEMQueryDataSource(dataSource: TransactionOEMQueryDataSource): ITransactionQueryDataSource

    @Binds
    @RPCChannel
    abstract fun bindsCommissionQueryRPCDataSource(dataSource: CommissionQueryRPCDataSource): ICommissionQueryDataSource

    @Binds
    @OEMChannel
    abstract fun bindsCommissionQueryOEMDataSource(dataSource: CommissionQueryOEMDataSource): ICommissionQueryDataSource

    /**
     * The return type decides which interface this binding satisfies. Changing it to a supertype
     * would expose the class under that type instead.
     */
    @Binds
    @RPCChannel
    abstract fun bindsMarketQueryRPCDataSource(dataSource: MarketQueryRPCDataSource): IMarketQuireDataSource

    @Binds
    @OEMChannel
    abstract fun bindsMarketQueryOEMDataSource(dataSource: MarketQueryOEMDataSource): IMarketQuireDataSource

    @Binds
    @RPCChannel
    abstract fun bindsTradeBuySaleRPCDataSource(dataSource: TradeBuySaleRPCDataSource): ITradeBuySaleDataSource

    @Binds
    @OEMChannel
    abstract fun bindsTradeBuySaleOEMDataSource(dataSource: TradeBuySaleOEMDataSource): ITradeBuySaleDataSource

    @Binds
    @RPCChannel
    abstract fun bindsWithdrawRPCDataSource(dataSource: WithdrawRPCDataSource): IWithdrawDataSource

    @Binds
    @OEMChannel
    abstract fun bindsWithdrawOEMDataSource(dataSource: WithdrawOEMDataSource): IWithdrawDataSource

    /**
     * The empty companion object adds no bindings; this module contributes only the abstract
     * methods above.
     */
    companion object
}
