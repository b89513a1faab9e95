/*
 * Registers two implementations for Dagger for each of eight interfaces, seven data sources and
 * the home request handler: one under the @OEMChannel qualifier and one under @RPCChannel. A
 * consumer picks the channel by putting the same qualifier on its injection point, and an
 * unqualified request matches neither binding here. Each @Binds method has no body, so Dagger
 * hands back the argument itself as the interface type. Each implementation class must itself be
 * constructible by the graph.
 */
package com.evtanix.component.wt.hkstockconnect

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.IBehaviorDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.home.IHKStockConnectHomeDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHQDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteQueryDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.behavdeclare.BehaviorDeclareOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.home.HKStockConnectHomeOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.HKTransactionOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.HQOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.vote.VoteDeclareOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.vote.VoteDeclareQueryOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl.QueryOrderOEMDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare.BehaviorDeclareRPCDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.home.HKStockConnectHomeRPCDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.HKTransactionRPCDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.HQRPCDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote.VoteDeclareQueryDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote.VoteDeclareRPCDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.withdrawals.QueryOrderRPCDataSource
import com.evtanix.component.wt.hkstockconnect.home.IHomeRequestHandler
import com.evtanix.component.wt.hkstockconnect.home.OEMHomeRequestHandler
import com.evtanix.component.wt.hkstockconnect.home.RPCHomeRequestHandler

import dagger.Binds
import dagger.Module

@Module
internal abstract class HkstockconnectModule {
    @Binds
    @OEMChannel
    abstract fun bindHQOEMDataSource(datasource: HQOEMDataSource): IHQDataSource

    @Binds
    @RPCChannel
    abstract fun bindHQRPCDataSource(datasource: HQRPCDataSource): IHQDataSource

    @Binds
    @OEMChannel
    abstract fun bindHKStockConnectHomeOEMDataSource(datasource: HKStockConnectHomeOEMDataSource): IHKStockConnectHomeDataSource

    @Binds
    @RPCChannel
    abstract fun bindHKStockConnectHomeRPCDataSource(datasource: HKStockConnectHomeRPCDataSource): IHKStockConnectHomeDataSource

    /**
     * The parameter names the concrete class, which Dagger resolves first, so a change to that
     * class's constructor dependencies affects every consumer of this interface under this
     * qualifier.
     */
    @Binds
    @OEMChannel
    abstract fun bindHKTransactionOEMDataSource(datasource: HKTransactionOEMDataSource): IHKTransactionDataSource

    @Binds
    @RPCChannel
    abstract fun bindHKTransactionRPCDataSource(datasource: HKTransactionRPCDataSource): IHKTransactionDataSource

    @Binds
    @OEMChannel
    abstract fun bindBehaviorDeclareOEMDataSource(datasource: BehaviorDeclareOEMDataSource): IBehaviorDeclareDataSource

    @Binds
    @RPCChannel
    abstract fun bindBehaviorDeclareRPCDataSource(datasource: BehaviorDeclareRPCDataSource): IBehaviorDeclareDataSource

    @Binds
    @OEMChannel
    abstract fun bindQueryOrderOEMDataSource(datasource: QueryOrderOEMDataSource): IQueryOrderDataSource

    @Binds
    @RPCChannel
    abstract fun bindQueryOrderRPCDataSource(datasource: QueryOrderRPCDataSource): IQueryOrderDataSource

    @Binds
    @OEMChannel
    abstract fun bindVoteDeclareQueryOEMDataSource(datasource: VoteDeclareQueryOEMDataSource): IVoteQueryDataSource

    /**
     * The RPC vote query binding takes VoteDeclareQueryDataSource and the OEM one takes
     * VoteDeclareQueryOEMDataSource; swapping the two parameter types would send each channel's
     * queries to the other source.
     */
    @Binds
    @RPCChannel
    abstract fun bindVoteDeclareQueryRPCDataSource(datasource: VoteDeclareQueryDataSource): IVoteQueryDataSource

    @Binds
    @OEMChannel
    abstract fun bindVoteDeclareOEMDataSource(datasource: VoteDeclareOEMDataSource): IVoteDeclareDataSource

    @Binds
    @RPCChannel
    abstract fun bindVoteDeclareRPCDataSource(datasource: VoteDeclareRPCDataSource): IVoteDeclareDataSource

    /**
     * These bind request handlers rather than data sources but keep the same pairing, so an
     * injected IHomeRequestHandler also needs a channel qualifier.
     */
    @Binds
    @OEMChannel
    abstract fun bindOEMHomeRequestHandler(handler: OEMHomeRequestHandler): IHomeRequestHandler

    @Binds
    @RPCChannel
    abstract fun bindRPCHomeRequestHandler(handler: RPCHomeRequestHandler): IHomeRequestHandler
}
