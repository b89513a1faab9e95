/*
 * Provides IOutDataService: the routed implementation only when serviceEnabled is true and Router
 * finds one, otherwise the no-op mock. The provided value is therefore never null.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.router.Router

import dagger.Module
import dagger.Provides

@Module
internal object NdrrServiceModule {

    @Provides
    fun providerOutDataService(): IOutDataService {
        return if (NdrrPropertyUtils.getProperty().serviceEnabled) {
            Router.getService(IOutDataService::class.java) ?: MockOutDataService()
        } else {
            MockOutDataService()
        }
    }
}
