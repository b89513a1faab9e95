/*
 * A Dagger module that supplies IConnectionManager by looking up IConnectionService through Router
 * and asking it for the manager with the sequence number below.
 */
package com.evtanix.component.wt.etf.di

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.router.Router

import dagger.Module
import dagger.Provides

@Module
class RPCETFModule {

    @Provides
    fun provideConnectionManager(): IConnectionManager {
        // 5: RPC connection sequence
        return Router.getService(IConnectionService::class.java).getConnectionManager(
            5
        )
    }

}
