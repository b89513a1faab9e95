/*
 * Wires the online voting feature into Dagger. Abstract @Binds methods map concrete handler
 * classes to their interfaces under an OEM qualifier, an RPC qualifier or no qualifier. Companion
 * @Provides methods construct the OEM and RPC data sources directly. The qualified providers feed
 * repositories such as VoteRepository, which inject both channels lazily and pick one at call
 * time. OEM sources are built with no arguments, while RPC sources need IConnectionService and
 * IWtAuthService, which must be bound in the same component graph. No method here carries a scope
 * annotation, so each request not cached by a Lazy gets a new instance.
 */
package com.evtanix.component.wt.onlinevoting.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.IAdvancePaymentDataSource
import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.IPwdManagerDataSource
import com.evtanix.component.wt.onlinevoting.data.datasource.vote.IVoteDataSource
import com.evtanix.component.wt.onlinevoting.oem.advancepayment.AdvancePaymentOEMDataSource
import com.evtanix.component.wt.onlinevoting.oem.pwdmanager.OEMPwdManagerHandler
import com.evtanix.component.wt.onlinevoting.oem.pwdmanager.PwdManagerOEMDataSource
import com.evtanix.component.wt.onlinevoting.oem.query.data.OEMAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.oem.query.data.OEMBaseQueryDataSource
import com.evtanix.component.wt.onlinevoting.oem.query.data.OEMPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.oem.query.data.OEMQueryHandler
import com.evtanix.component.wt.onlinevoting.oem.vote.VotingOEMDataSource
import com.evtanix.component.wt.onlinevoting.pwdmanager.DynamicPwdManagerHandler
import com.evtanix.component.wt.onlinevoting.pwdmanager.IPwdManagerHandler
import com.evtanix.component.wt.onlinevoting.query.data.DynamicAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.DynamicPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.DynamicQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.IAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.IBaseQueryDataSource
import com.evtanix.component.wt.onlinevoting.query.data.IPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.query.data.IQueryHandler
import com.evtanix.component.wt.onlinevoting.rpc.advancepayment.AdvancePaymentRPCDataSource
import com.evtanix.component.wt.onlinevoting.rpc.pwdmanager.PwdManagerRPCDataSource
import com.evtanix.component.wt.onlinevoting.rpc.pwdmanager.RPCPwdManagerHandler
import com.evtanix.component.wt.onlinevoting.rpc.query.data.RPCAdvancePaymentQueryHandler
import com.evtanix.component.wt.onlinevoting.rpc.query.data.RPCBaseQueryDataSource
import com.evtanix.component.wt.onlinevoting.rpc.query.data.RPCPwdQueryHandler
import com.evtanix.component.wt.onlinevoting.rpc.query.data.RPCQueryHandler
import com.evtanix.component.wt.onlinevoting.rpc.vote.VotingRPCDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * <pre>
 *      description   : 在线投票Blade依赖注入模块
 * </pre>
 */
@Module
abstract class OnlineVotingBladeModule {

    /**
     * Each handler interface here gets three implementations bound to it: an OEM one (@OEMChannel),
     * an RPC one (@RPCChannel) and an unqualified Dynamic one. Any change to one handler family
     * should keep all three in step.
     */
    @Binds
    @OEMChannel
    abstract fun bindsOEMDynamicQueryHandler(handler: OEMQueryHandler): IQueryHandler

    @Binds
    @RPCChannel
    abstract fun bindsRPCDynamicQueryHandler(handler: RPCQueryHandler): IQueryHandler

    /**
     * Without a qualifier this is the binding any plain IQueryHandler injection receives, distinct
     * from the two qualified ones above.
     */
    @Binds
    abstract fun bindsDynamicQueryHandler(handler: DynamicQueryHandler): IQueryHandler

    /**
     * The qualifier is part of the binding key, so this and the two following IPwdQueryHandler
     * bindings coexist without a duplicate-binding error.
     */
    @Binds
    @OEMChannel
    abstract fun bindsOEMDynamicPwdQueryHandler(handler: OEMPwdQueryHandler): IPwdQueryHandler

    @Binds
    @RPCChannel
    abstract fun bindsRPCDynamicPwdQueryHandler(handler: RPCPwdQueryHandler): IPwdQueryHandler

    @Binds
    abstract fun bindsDynamicPwdQueryHandler(handler: DynamicPwdQueryHandler): IPwdQueryHandler

    @Binds
    @OEMChannel
    abstract fun bindsOEMDynamicAdvancePaymentQueryHandler(handler: OEMAdvancePaymentQueryHandler): IAdvancePaymentQueryHandler

    @Binds
    @RPCChannel
    abstract fun bindsRPCDynamicAdvancePaymentQueryHandler(handler: RPCAdvancePaymentQueryHandler): IAdvancePaymentQueryHandler

    /**
     * Removing this unqualified binding would break every unqualified IAdvancePaymentQueryHandler
     * injection at compile time, since Dagger reports missing bindings during code generation.
     */
    @Binds
    abstract fun bindsDynamicAdvancePaymentQueryHandler(handler: DynamicAdvancePaymentQueryHandler): IAdvancePaymentQueryHandler

    @Binds
    @OEMChannel
    abstract fun bindsOEMDynamicPwdManagerHandler(handler: OEMPwdManagerHandler): IPwdManagerHandler

    @Binds
    @RPCChannel
    abstract fun bindsRPCDynamicPwdManagerHandler(handler: RPCPwdManagerHandler): IPwdManagerHandler

    @Binds
    abstract fun bindsDynamicPwdManagerHandler(handler: DynamicPwdManagerHandler): IPwdManagerHandler

    /**
     * The providers sit in the companion object so Dagger can call them without an instance of
     * this abstract module, which it cannot create.
     */
    companion object {

        @Provides
        @OEMChannel
        fun provideQueryOEMDataSource(): IBaseQueryDataSource {
            // Built with no dependencies, so the OEM query source takes nothing from the graph.
            return OEMBaseQueryDataSource()
        }

        @Provides
        @RPCChannel
        fun provideQueryRPCDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IBaseQueryDataSource {
            // The RPC query source receives the connection and auth services through its
            // constructor; each call of this provider builds a new instance.
            return RPCBaseQueryDataSource(connectionService, authService)
        }

        /**
         * Supplies the OEM channel of VoteRepository.
         */
        @Provides
        @OEMChannel
        fun provideVoteOEMDataSource(): IVoteDataSource {
            return VotingOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideVoteRPCDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IVoteDataSource {
            return VotingRPCDataSource(connectionService, authService)
        }

        /**
         * Advance payment sources follow the same pattern: the OEM one takes no arguments, and the
         * RPC one takes the connection and auth services.
         */
        @Provides
        @OEMChannel
        fun provideAdvancePaymentOEMDataSource(): IAdvancePaymentDataSource {
            return AdvancePaymentOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideAdvancePaymentRPCDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IAdvancePaymentDataSource {
            return AdvancePaymentRPCDataSource(connectionService, authService)
        }

        @Provides
        @OEMChannel
        fun providePwdManagerOEMDataSource(): IPwdManagerDataSource {
            return PwdManagerOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun providePwdManagerRPCDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IPwdManagerDataSource {
            return PwdManagerRPCDataSource(connectionService, authService)
        }

    }

}
