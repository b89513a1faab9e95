/*
 * Registers three IDataSource bindings. The unqualified one resolves to SwitchDataSourceRemote.
 * The @OEMChannel and @RPCChannel ones supply the two Lazy sources that SwitchDataSourceRemote
 * injects.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import com.evtanix.component.wt.neeq.tenderoffer.base.data.source.OEMDataSourceRemote
import com.evtanix.component.wt.neeq.tenderoffer.base.data.source.RPCDataSourceRemote
import com.evtanix.component.wt.neeq.tenderoffer.base.data.source.SwitchDataSourceRemote
import dagger.Binds

@dagger.Module
abstract class Module {
    /**
     * Because of this binding, injecting a plain IDataSource yields the switching wrapper and
     * never a channel source directly.
     */
    @Binds
    abstract fun bindSwitchDataSourceRemote(dataSource: SwitchDataSourceRemote): IDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMDataSourceRemote(dataSource: OEMDataSourceRemote): IDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCDataSourceRemote(dataSource: RPCDataSourceRemote): IDataSource
}
