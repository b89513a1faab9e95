/*
 * Wires the data layer for Dagger. Three remote implementations are each bound to IDataSource: one
 * under the RPCChannel qualifier, one under OEMChannel, and one with no qualifier. DataRepository
 * is bound as the IDataRepository implementation.
 */
package com.evtanix.component.wt.neeq.feature.base.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.neeq.feature.base.data.DataRepository
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.IDataSource
import com.evtanix.component.wt.neeq.feature.base.data.source.OEMDataSourceRemote
import com.evtanix.component.wt.neeq.feature.base.data.source.RPCDataSourceRemote
import com.evtanix.component.wt.neeq.feature.base.data.source.SwitchDataSourceRemote
import dagger.Binds

@dagger.Module
abstract class Module {

    @Binds
    @RPCChannel
    abstract fun bindRPCDataSourceRemote(dataSource: RPCDataSourceRemote): IDataSource

    /**
     * Without a qualifier, any injection point asking for plain IDataSource receives
     * SwitchDataSourceRemote, and Dagger would reject a second unqualified IDataSource binding as
     * a duplicate.
     */
    @Binds
    abstract fun bindSwitchDataSourceRemote(dataSource: SwitchDataSourceRemote): IDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMDataSourceRemote(dataSource: OEMDataSourceRemote): IDataSource

    @Binds
    abstract fun bindDataRepository(dataRepository: DataRepository): IDataRepository
}
