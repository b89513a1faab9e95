/*
 * Dagger module that binds three self-stock service interfaces to concrete implementations. The
 * provider methods carry no scope annotation, so each injection request gets a new instance.
 */
package com.evtanix.selfstock

import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper

import dagger.Module
import dagger.Provides

@Module
object OEMPageModule {
    @Provides
    fun provideMarketIndexBarViewService(): IMarketIndexBarViewService {
        return MarketIndexBarViewServiceImpl()
    }

    @Provides
    fun provideSelfStockService(): ISelfStockService {
        return SelfStockService()
    }

    @Provides
    fun provideTagTextViewHelper(): ITagTextViewHelper {
        return TagTextViewHelper()
    }
}
