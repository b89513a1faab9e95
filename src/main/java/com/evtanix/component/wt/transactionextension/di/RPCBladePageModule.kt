/*
 * Makes Dagger supply the RPC cost sources wherever an @RPCChannel-qualified cost data source
 * interface is injected.
 */
package com.evtanix.component.wt.transactionextension.di

import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transactionextension.feature.modifycost.RPCPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.RPCRzrqModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IPtModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IRzrqModifyCostDataSource

import dagger.Binds
import dagger.Module

/**
 * Binds both cost data source interfaces to the RPC implementations under @RPCChannel, for the
 * proxies bound in BladePageModule.
 */
@Module
abstract class RPCBladePageModule {

    @Binds
    @RPCChannel
    abstract fun bindPtModifyCostDataSource(dataSource: RPCPtModifyCostDataSource):IPtModifyCostDataSource

    /**
     * The margin interface gets the same qualified alias to its RPC class.
     */
    @Binds
    @RPCChannel
    abstract fun bindRzrqModifyCostDataSource(dataSource: RPCRzrqModifyCostDataSource):IRzrqModifyCostDataSource
}
