/*
 * Exposes two Router-registered services to Dagger; the providers are unscoped, so each injection
 * repeats the Router lookup.
 */
package com.evtanix.di

import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.router.Router
import dagger.Module
import dagger.Provides

@Module
object ContainerModule {


    @Provides
    fun provideAppropriateService(): IAppropriateService {
        // The !! and the cast make a missing or mistyped registration throw at injection time; the
        // capital service provider below behaves the same way.
        return Router.getService(IAppropriateService::class.java)!! as IAppropriateService
    }

    @Provides
    fun provideCapitalService(): ICapitalService {
        return Router.getService(ICapitalService::class.java)!! as ICapitalService
    }


}
