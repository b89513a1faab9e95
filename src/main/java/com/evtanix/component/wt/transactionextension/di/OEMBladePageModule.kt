/*
 * Makes Dagger supply the OEM cost sources wherever an @OEMChannel-qualified cost data source
 * interface is injected.
 */
package com.evtanix.component.wt.transactionextension.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.wt.transactionextension.feature.modifycost.OEMPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.OEMRzrqModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds both cost data source interfaces to the OEM implementations under @OEMChannel, for the
 * proxies bound in BladePageModule.
 */
@Module
abstract class OEMBladePageModule {
    @Binds
    @OEMChannel
    abstract fun bindPtModifyCostDataSource(dataSource: OEMPtModifyCostDataSource):IPtModifyCostDataSource

    /**
     * Same aliasing for the margin variant, which is constructed with isRzrq true.
     */
    @Binds
    @OEMChannel
    abstract fun bindRzrqModifyCostDataSource(dataSource: OEMRzrqModifyCostDataSource):IRzrqModifyCostDataSource
}
