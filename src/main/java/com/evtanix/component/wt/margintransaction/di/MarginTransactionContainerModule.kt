/*
 * Tells Dagger to satisfy requests for IDataRepository and IMarginStockAssetService with
 * DataRepository and MarginStockAssetService, which Dagger must itself be able to construct. No
 * scope is declared here, so each instance's lifetime comes from the implementing class's own
 * binding.
 */
package com.evtanix.component.wt.margintransaction.di

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.holding.service.IMarginStockAssetService
import com.evtanix.component.wt.margintransaction.holding.service.MarginStockAssetService

import dagger.Binds
import dagger.Module

@Module
internal abstract class MarginTransactionContainerModule {

    @Binds
    abstract fun bindsDataRepository(dataRepository: DataRepository): IDataRepository

    @Binds
    abstract fun bindMarginStockAssetService(marginStockAssetService: MarginStockAssetService):IMarginStockAssetService
}
