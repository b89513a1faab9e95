/*
 * Wires the capital module's dependencies for Dagger, binding the capital service, repository and
 * data source interfaces twice each: one RPC-channel and one OEM-channel implementation. Each
 * binding carries a @RPCChannel or @OEMChannel qualifier, so an injection point must carry the
 * matching qualifier to receive an implementation. An unqualified request for these interfaces
 * finds no binding in this module.
 */
package com.evtanix.component.wt.capital.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.capital.data.IDataSource
import com.evtanix.component.wt.capital.data.IRepository
import com.evtanix.component.wt.capital.oem.data.OEMDataSource
import com.evtanix.component.wt.capital.oem.data.OEMRepository
import com.evtanix.component.wt.capital.oem.service.OEMCapitalServiceDelegate
import com.evtanix.component.wt.capital.rpc.data.RPCDataSource
import com.evtanix.component.wt.capital.rpc.data.RPCRepository
import com.evtanix.component.wt.capital.rpc.service.RTCCapitalServiceDelegate
import com.evtanix.component.wt.capital.service.ICapitalService
import dagger.Binds
import dagger.Module

@Module
abstract class AppropriateModule {

    @Binds
    @RPCChannel
    abstract fun bindRPCCapitalServiceDelegate(appropriateService: RTCCapitalServiceDelegate): ICapitalService
    @Binds
    @OEMChannel
    abstract fun bindOEMCapitalServiceDelegate(appropriateService: OEMCapitalServiceDelegate): ICapitalService

    @Binds
    @RPCChannel
    abstract fun bindRPCRepository(repository: RPCRepository): IRepository
    @Binds
    @OEMChannel
    abstract fun bindOEMRepository(repository: OEMRepository): IRepository

    @Binds
    @RPCChannel
    abstract fun bindRPCDataSource(dataSource: RPCDataSource): IDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMDataSource(dataSource: OEMDataSource): IDataSource
}
