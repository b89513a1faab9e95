/*
 * Binds IDataRepository to DataRepository, so anything that requests the interface receives the
 * concrete repository.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.di

import com.evtanix.component.wt.neeq.tenderoffer.base.data.DataRepository
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import dagger.Binds
import dagger.Module

@Module
abstract class TenderOfferModule {
    @Binds
    abstract fun bindDataRepository(dataRepository: DataRepository): IDataRepository
}
