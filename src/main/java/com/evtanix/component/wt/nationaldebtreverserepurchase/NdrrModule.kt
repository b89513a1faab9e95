/*
 * Dagger module that binds this feature's repository and data-source interfaces to concrete
 * classes, so Dagger supplies the mapped implementation wherever an interface is injected. The
 * @Binds methods stay abstract because Dagger generates the delegation, and the module class is
 * never instantiated.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.ICancelOrderRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.INdrrRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.IRepurchaseTradeRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.HqDataSource
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.IHqDataSource
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.NdrrOemDataSource
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.NdrrRpcDataSource

import dagger.Binds
import dagger.Module

@Module
internal abstract class NdrrModule {
    @Binds
    abstract fun bindDataRepository(repository: NdrrRepository): INdrrRepository

    @Binds
    abstract  fun bindRepurchaseTradeRepository(repository: RepurchaseTradeRepository): IRepurchaseTradeRepository

    @Binds
    abstract  fun bindCancelOrderRepository(repository: CancelOrderRepository): ICancelOrderRepository

    @Binds
    @OEMChannel
    abstract fun bindOemDataSource(source: NdrrOemDataSource): INdrrDataSource

    /**
     * This binds the same `INdrrDataSource` type as `bindOemDataSource` above, told apart by
     * @RPCChannel / @OEMChannel.
     */
    @Binds
    @RPCChannel
    abstract fun bindRpcDataSource(source: NdrrRpcDataSource): INdrrDataSource

    /**
     * This binding has no qualifier, so a plain IHqDataSource injection resolves here.
     */
    @Binds
    abstract fun bindHqDataSource(source: HqDataSource): IHqDataSource

}
