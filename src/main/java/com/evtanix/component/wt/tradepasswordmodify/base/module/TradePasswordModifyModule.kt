package com.evtanix.component.wt.tradepasswordmodify.base.module

import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.ITradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.oem.feature.base.data.source.OEMTradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.rpc.feature.base.data.source.RPCTradePasswordModifyDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds each data source implementation to the shared interface; the repository picks one on every
 * call.
 */
@Module
abstract class TradePasswordModifyModule {

    @Binds
    abstract fun bindRPCDataSource(source: RPCTradePasswordModifyDataSource): ITradePasswordModifyDataSource

    @Binds
    abstract fun bindOEMDataSource(source: OEMTradePasswordModifyDataSource): ITradePasswordModifyDataSource
}
