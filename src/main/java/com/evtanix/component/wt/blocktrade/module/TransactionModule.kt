package com.evtanix.component.wt.blocktrade.module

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
 * Every interface here has both an RPC and an OEM binding with no qualifier. Dagger reports a
 * duplicate binding in any component that sees both bindings for the same interface.
 */
@Module
abstract class TransactionModule {

    @Binds
    abstract fun bindsTransactionQueryRPCDataSource(dataSource: TransactionQueryRPCDataSource): ITransactionQueryDataSource

    @Binds
    abstract fun bindsTransactionOEMQueryDataSource(dataSource: TransactionOEMQueryDataSource): ITransactionQueryDataSource

    @Binds
    abstract fun bindsCommissionQueryRPCDataSource(dataSource: CommissionQueryRPCDataSource): ICommissionQueryDataSource

    @Binds
    abstract fun bindsCommissionQueryOEMDataSource(dataSource: CommissionQueryOEMDataSource): ICommissionQueryDataSource

    @Binds
    abstract fun bindsMarketQueryRPCDataSource(dataSource: MarketQueryRPCDataSource): IMarketQuireDataSource

    @Binds
    abstract fun bindsMarketQueryOEMDataSource(dataSource: MarketQueryOEMDataSource): IMarketQuireDataSource

    @Binds
    abstract fun bindsTradeBuySaleRPCDataSource(dataSource: TradeBuySaleRPCDataSource): ITradeBuySaleDataSource

    @Binds
    abstract fun bindsTradeBuySaleOEMDataSource(dataSource: TradeBuySaleOEMDataSource): ITradeBuySaleDataSource

    @Binds
    abstract fun bindsWithdrawRPCDataSource(dataSource: WithdrawRPCDataSource): IWithdrawDataSource

    @Binds
    abstract fun bindsWithdrawOEMDataSource(dataSource: WithdrawOEMDataSource): IWithdrawDataSource

    companion object
}
