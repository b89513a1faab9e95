/*
 * Supplies two IPODataSource bindings to the Dagger graph, told apart by the @OEMChannel and
 * @RPCChannel qualifiers, so injection points pick the channel by annotation. The OEM source is
 * built with no dependencies, while the RPC source takes its connection and auth services from the
 * graph.
 */
package com.evtanix.component.wt.ipo.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.ipo.IPODataSource
import com.evtanix.component.wt.ipo.oem.IPOOEMDataSource
import com.evtanix.component.wt.ipo.rpc.IPORPCDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService

import dagger.Module
import dagger.Provides

@Module
abstract class IpoBladeModule {

    companion object {

        @Provides
        @OEMChannel
        fun provideOEMIPODataSource(): IPODataSource {
            return IPOOEMDataSource()
        }

        /**
         * Both arguments must be bound elsewhere in the component, or Dagger fails at build time.
         */
        @Provides
        @RPCChannel
        fun provideRPCIPODataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IPODataSource {
            return IPORPCDataSource(connectionService, authService)
        }

    }

}
