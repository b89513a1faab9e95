/*
 * Provides ITradeAuthService through a Router lookup; if the lookup returns null, resolving the
 * binding throws a NullPointerException.
 */
package com.evtanix.component.di

import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router

import dagger.Module
import dagger.Provides

@Module
class TradeServiceModule {

    companion object {
        @Provides
        fun providerWtAuthService(): ITradeAuthService {
            return Router.getService(ITradeAuthService::class.java)!!
        }
    }

}
