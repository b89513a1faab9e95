/*
 * Provides the two qualified IShareholderDataSource instances that ShareholderRepository injects
 * lazily, keyed by @OEMChannel and @RPCChannel.
 */
package com.evtanix.component.wt.onlinevoting.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.IShareholderDataSource
import com.evtanix.component.wt.onlinevoting.oem.shareholder.ShareholderOEMDataSource
import com.evtanix.component.wt.onlinevoting.rpc.shareholder.ShareHolderMeetingRPCDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import dagger.Module
import dagger.Provides

/**
 * <pre>
 *      description   : 在线投票Blade单例
 * </pre>
 */
@Module
abstract class SingletonOnlineVotingBladeModule {


    /**
     * The abstract class declares no members itself; all of its bindings come from these companion
     * providers, which carry no scope annotation.
     */
    companion object {

        @Provides
        @OEMChannel
        fun provideShareholderOEMDataSource(): IShareholderDataSource {
            return ShareholderOEMDataSource()
        }

        @Provides
        @RPCChannel
        fun provideShareholderRPCDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IShareholderDataSource {
            // The RPC shareholder source is built from the connection and auth services, the same
            // pair the RPC sources in OnlineVotingBladeModule take.
            return ShareHolderMeetingRPCDataSource(connectionService, authService)
        }

    }

}
