/*
 * Wires appropriateness implementations into the singleton Hilt component. Abstract @Binds methods
 * map concrete classes to IDataSource and IAppropriateService, and qualifiers keep the OEM, RPC
 * and RPC risk variants apart. The unqualified IDataSource resolves to OEMDataSource, which is
 * what OEMAppropriateServiceDelegate's constructor receives. The companion supplies the
 * router-registered service under the internal qualifier.
 */
package com.evtanix.component.wt.appropriate.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.oem.OEMAppropriateServiceDelegate
import com.evtanix.component.wt.appropriate.oem.OEMDataSource
import com.evtanix.component.wt.appropriate.rpc.RPCAppropriateServiceDelegate
import com.evtanix.component.wt.appropriate.rpc.RPCDataSource
import com.evtanix.component.wt.appropriate.rpc.RPCRiskDataSource
import com.evtanix.router.Router
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(
    SingletonComponent::class
)
abstract class AppropriateModule {
    /** OEM的实现  */
    @Binds
    abstract fun bindOEMDataSource(dataSource: OEMDataSource): IDataSource

    /** OEM的实现  */
    @Binds
    @OEMChannel
    abstract fun bindOEMAppropriateServiceDelegate(appropriateService: OEMAppropriateServiceDelegate): IAppropriateService

    /** RPC的实现  */
    @Binds
    @RPCChannelDataSource
    abstract fun bindRPCDataSource(dataSource: RPCDataSource): IDataSource

    /** RPC的实现  */
    @Binds
    @RPCChannel
    abstract fun bindRPCAppropriateServiceDelegate(appropriateService: RPCAppropriateServiceDelegate): IAppropriateService

    /** RPC风险的实现  */
    @Binds
    @RPCChannelRiskDataSource
    abstract fun bindRPCRiskDataSource(dataSource: RPCRiskDataSource): IDataSource

    companion object {
        @Provides
        @AppropriateInternal
        fun provideAppropriateService(): IAppropriateService {
            // The method is unscoped, so the lookup runs on every injection. The !! throws
            // NullPointerException when Router has no IAppropriateService registered, which fails
            // that injection.
            return Router.getService(IAppropriateService::class.java)!!
        }
    }
}
