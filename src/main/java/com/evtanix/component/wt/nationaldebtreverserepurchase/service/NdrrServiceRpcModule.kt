/*
 * Dagger module that binds NdrrServiceRpcDataSource as the INdrrServiceDataSource implementation.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service

import dagger.Binds
import dagger.Module

@Module
abstract class NdrrServiceRpcModule {
    @Binds
    abstract fun bindDataSource(impl: NdrrServiceRpcDataSource): INdrrServiceDataSource
}
