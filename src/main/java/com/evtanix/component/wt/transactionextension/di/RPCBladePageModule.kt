package com.evtanix.component.wt.transactionextension.di

import com.evtanix.component.wt.transactionextension.feature.modifycost.RPCPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.RPCRzrqModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds both cost data source interfaces to the RPC implementations. Only one of the three binding
 * modules can be in a component.
 */
@Module
abstract class RPCBladePageModule {

    @Binds
    abstract fun bindPtModifyCostDataSource(dataSource: RPCPtModifyCostDataSource):IPtModifyCostDataSource

    @Binds
    abstract fun bindRzrqModifyCostDataSource(dataSource: RPCRzrqModifyCostDataSource):IRzrqModifyCostDataSource
}
