/*
 * Wires the REITs fund data sources and subscription handlers into the Dagger graph. For each of
 * the four data-source interfaces it provides an OEM variant, built without arguments, and an RPC
 * variant built from the connection and auth services. The two variants are told apart by the
 * OEMChannel and RPCChannel qualifiers that the repositories request in their constructors.
 * Handler implementations are bound rather than provided, so Dagger constructs them itself.
 */
package com.evtanix.component.wt.reitsfund.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.reitsfund.data.source.firstpage.IREITsFirstPageDataSource
import com.evtanix.component.wt.reitsfund.data.source.query.IQueryDataSource
import com.evtanix.component.wt.reitsfund.data.source.subscription.ISubscriptionDataSource
import com.evtanix.component.wt.reitsfund.data.source.withdrawal.IWithdrawalDataSource
import com.evtanix.component.wt.reitsfund.oem.data.source.firstpage.REITsFirstPageOEMDataSource
import com.evtanix.component.wt.reitsfund.oem.data.source.query.QueryOEMDataSource
import com.evtanix.component.wt.reitsfund.oem.data.source.subscription.SubscriptionOEMDataSource
import com.evtanix.component.wt.reitsfund.oem.data.source.withdrawal.WithdrawalOEMDataSource
import com.evtanix.component.wt.reitsfund.oem.subscription.OEMSubscriptionHandler
import com.evtanix.component.wt.reitsfund.rpc.data.source.firstpage.REITsFirstPageRPCDataSource
import com.evtanix.component.wt.reitsfund.rpc.data.source.query.QueryRPCDataSource
import com.evtanix.component.wt.reitsfund.rpc.data.source.subscription.SubscriptionRPCDataSource
import com.evtanix.component.wt.reitsfund.rpc.data.source.withdrawal.WithdrawalRPCDataSource
import com.evtanix.component.wt.reitsfund.rpc.subscription.RPCSubscriptionHandler
import com.evtanix.component.wt.reitsfund.subscription.DynamicSubscriptionHandler
import com.evtanix.component.wt.reitsfund.subscription.ISubscriptionHandler
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ReitsFundPageModule {

    companion object {

        @Provides
        @OEMChannel
        fun provideFirstPageOEMDataSource(): IREITsFirstPageDataSource {
            return REITsFirstPageOEMDataSource()
        }

        /**
         * IConnectionService and IWtAuthService must be bound elsewhere in the component, or the
         * graph fails to compile.
         */
        @Provides
        @RPCChannel
        fun provideFirstPageRPCDataSource(connectionService: IConnectionService, authService: IWtAuthService): IREITsFirstPageDataSource {
            return REITsFirstPageRPCDataSource(connectionService, authService)
        }

        @Provides
        @OEMChannel
        fun provideQueryOEMDataSource(): IQueryDataSource {
            return QueryOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideQueryRPCDataSource(connectionService: IConnectionService, authService: IWtAuthService): IQueryDataSource {
            return QueryRPCDataSource(connectionService, authService)
        }

        @Provides
        @OEMChannel
        fun provideSubscriptionOEMDataSource(): ISubscriptionDataSource {
            return SubscriptionOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideSubscriptionRPCDataSource(connectionService: IConnectionService, authService: IWtAuthService): ISubscriptionDataSource {
            return SubscriptionRPCDataSource(connectionService, authService)
        }

        @Provides
        @OEMChannel
        fun provideWithdrawalOEMDataSource(): IWithdrawalDataSource {
            return WithdrawalOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideWithdrawalRPCDataSource(connectionService: IConnectionService, authService: IWtAuthService): IWithdrawalDataSource {
            return WithdrawalRPCDataSource(connectionService, authService)
        }
    }

    @Binds
    @OEMChannel
    abstract fun bindsOEMSubscriptionHandler(handler: OEMSubscriptionHandler): ISubscriptionHandler

    @Binds
    @RPCChannel
    abstract fun bindsRPCSubscriptionHandler(handler: RPCSubscriptionHandler): ISubscriptionHandler

    /**
     * This is the only unqualified ISubscriptionHandler binding, so plain injections of the
     * interface receive DynamicSubscriptionHandler; adding another unqualified binding would be a
     * duplicate-binding error.
     */
    @Binds
    abstract fun bindsDynamicSubscriptionHandler(handler: DynamicSubscriptionHandler): ISubscriptionHandler
}
