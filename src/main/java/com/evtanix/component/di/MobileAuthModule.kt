/*
 * Provides IMobileAuthService through a Router service lookup instead of constructing it; if the
 * lookup returns null, the !! throws a NullPointerException during injection.
 */
package com.evtanix.component.di

import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.router.Router

import dagger.Module
import dagger.Provides

@Module
class MobileAuthModule {

    companion object {
        @Provides
        @JvmName("providerMobileAuthService")
        internal fun providerMobileAuthService(): IMobileAuthService {
            return Router.getService(IMobileAuthService::class.java)!!
        }
    }
}
