package com.evtanix.component.wt.transactionextension.di

import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.ProxyPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.ProxyRzrqModifyCostDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds both cost data source interfaces to the proxy implementations, unqualified. The OEM and
 * RPC modules bind theirs under @OEMChannel and @RPCChannel for the proxies.
 */
@Module
abstract class BladePageModule {
    @Binds
    abstract fun bindPtModifyCostDataSource(dataSource: ProxyPtModifyCostDataSource):IPtModifyCostDataSource

    @Binds
    abstract fun bindRzrqModifyCostDataSource(dataSource: ProxyRzrqModifyCostDataSource):IRzrqModifyCostDataSource
}
