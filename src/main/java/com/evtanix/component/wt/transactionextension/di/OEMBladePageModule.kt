package com.evtanix.component.wt.transactionextension.di

import com.evtanix.component.wt.transactionextension.feature.modifycost.OEMPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.OEMRzrqModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds both cost data source interfaces to the OEM implementations. Only one of the three binding
 * modules can be in a component.
 */
@Module
abstract class OEMBladePageModule {
    @Binds
    abstract fun bindPtModifyCostDataSource(dataSource: OEMPtModifyCostDataSource):IPtModifyCostDataSource

    @Binds
    abstract fun bindRzrqModifyCostDataSource(dataSource: OEMRzrqModifyCostDataSource):IRzrqModifyCostDataSource
}
