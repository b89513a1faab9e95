package com.evtanix.component.wt.tradepasswordmodify.base.module

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.data.ITradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.oem.feature.base.data.source.OEMTradePasswordModifyDataSource
import com.evtanix.component.wt.tradepasswordmodify.rpc.feature.base.data.source.RPCTradePasswordModifyDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds each data source implementation to the shared interface under its channel qualifier; the
 * repository picks one on every call.
 */
@Module
abstract class TradePasswordModifyModule {

    @Binds
    @RPCChannel
    abstract fun bindRPCDataSource(source: RPCTradePasswordModifyDataSource): ITradePasswordModifyDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMDataSource(source: OEMTradePasswordModifyDataSource): ITradePasswordModifyDataSource
}
