/*
 * Dagger module that provides three services by looking each one up in Router. The !! makes
 * injection throw NullPointerException when a service is not registered.
 */
package com.evtanix.component.wt

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.router.Router
import dagger.Module
import dagger.Provides

@Module
object WtModule {

    @Provides
    fun providerAccountDataService(): IAccountDataService {
        return Router.getService(IAccountDataService::class.java)!!
    }

    @Provides
    fun providerIWtAuthService(): IWtAuthService {
        return Router.getService(IWtAuthService::class.java)!!
    }

    @Provides
    fun providerWtLegacyService(): IWtLegacyService {
        return Router.getService(IWtLegacyService::class.java)!!
    }

}
