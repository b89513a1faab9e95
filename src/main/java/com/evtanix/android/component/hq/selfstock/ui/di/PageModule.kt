/*
 * Dagger module that binds IMultiSelfCodeHelper to a new MultiSelfCodeHelper built on the injected
 * ISelfStockService. It is unscoped, so each injection gets its own instance.
 */
package com.evtanix.android.component.hq.selfstock.ui.di

import com.evtanix.android.biz_selfstock.multistock.IMultiSelfCodeHelper
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import dagger.Module
import dagger.Provides

@Module
internal object PageModule {
    @Provides
    fun provideMultiSelfCodeHelper(selfStockService: ISelfStockService): IMultiSelfCodeHelper {
        return MultiSelfCodeHelper(selfStockService)
    }
}
