/*
 * Registers the margin-transaction dependencies meant to live as long as a @Singleton component.
 * Three collateral-roll services are told apart only by the interface's type argument:
 * MarginFundAccountMatch, WtFundAccount or Any. Two remote IDataSource providers are told apart by
 * @OEMChannel and @RPCChannel. The RPC data source takes the concrete
 * DynamicCollateralRollService, the same class bound as ICollateralRollService<Any>. Callers must
 * request the exact type argument, since Dagger treats each parameterization as a separate key.
 */
package com.evtanix.component.wt.margintransaction.di

import android.app.Application

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.margintransaction.collateral.MarginFundAccountMatch
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService
import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataSource
import com.evtanix.component.wt.margintransaction.oem.collateral.OEMCollateralRollClientCheckService
import com.evtanix.component.wt.margintransaction.oem.feature.base.data.source.DataSourceRemote
import com.evtanix.component.wt.margintransaction.rpc.collateral.RPCCollateralRollClientCheckService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionService

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal abstract class MarginTransactionSingletonModule {

    @Singleton
    @Binds
    abstract fun bindsOEMCollateralRollClientCheckService(
        client: OEMCollateralRollClientCheckService
    ): ICollateralRollService<MarginFundAccountMatch>


    @Singleton
    @Binds
    abstract fun bindsRPCCollateralRollClientCheckService(
        client: RPCCollateralRollClientCheckService
    ): ICollateralRollService<WtFundAccount>


    @Singleton
    @Binds
    abstract fun bindsDynamicCollateralRollService(
        client: DynamicCollateralRollService
    ): ICollateralRollService<Any>

    companion object{
        // These provider methods carry no scope, so each injection of an @OEMChannel or
        // @RPCChannel IDataSource runs the method again and builds a new DataSourceRemote.
        @Provides
        @OEMChannel
        fun provideOEMDataSourceRemote(
            wtLegacyService: IWtLegacyService,
            appropriateService: IAppropriateService,
            connectionService: IConnectionService,
            application: Application,
        ): IDataSource {
            return DataSourceRemote(
                wtLegacyService = wtLegacyService,
                appropriateService = appropriateService,
                connectionService = connectionService,
                application = application
            )
        }

        @Provides
        @RPCChannel
        fun provideRPCDataSourceRemote(
            connectionService: IConnectionService,
            authService: IWtAuthService,
            appropriateService: IAppropriateService,
            application: Application,
            dynamicCollateralRollService: DynamicCollateralRollService,
        ): IDataSource {
            // Fully qualified because this RPC DataSourceRemote has the same simple name as the
            // imported OEM class. Its arguments are passed by position, so their order must match
            // the RPC constructor.
            return com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source.DataSourceRemote(
                connectionService,
                authService,
                appropriateService,
                application,
                dynamicCollateralRollService
            )
        }


    }

}
