/*
 * Tells Dagger how to build the bond-transaction data sources and the holding view model. The OEM
 * and RPC sources share the IBondTransactionDataSource type, so only the OEMChannel and RPCChannel
 * qualifiers tell them apart when BondTransactionRepository injects each one.
 */
package com.evtanix.component.wt.bondtransaction.feature

import android.app.Application

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.bondtransaction.matchingdeal.holding.HoldingViewModel
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMDataSource
import com.evtanix.component.wt.bondtransaction.rpc.BondTransactionRPCDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService

import dagger.Module
import dagger.Provides

@Module
abstract class BondTransactionBladeModule {
    companion object {
        /**
         * Needs only the Application. The RPC source below also needs a connection service and an
         * auth service.
         */
        @Provides
        @OEMChannel
        fun provideOEMBondTransactionDataSource(
            application: Application
        ): IBondTransactionDataSource {
            return BondTransactionOEMDataSource(application)
        }

        @Provides
        @RPCChannel
        fun provideRPCBondTransactionDataSource(
            connectionService: IConnectionService,
            authService: IWtAuthService
        ): IBondTransactionDataSource {
            return BondTransactionRPCDataSource(connectionService, authService)
        }

        /**
         * This binding has no scope annotation, so each injection through it builds a new
         * HoldingViewModel around the injected repository.
         */
        @Provides
        fun provideMatchHoldingVM(repository: BondTransactionRepository): HoldingViewModel {
            return HoldingViewModel(repository)
        }
    }
}
