/*
 * Supplies app-wide bindings: the connection service, looked up through Router on each injection,
 * and the emergency announcement processor, bound to its implementation.
 */
package com.evtanix.di

import com.evtanix.component.wt.data.EmergencyAnnouncementProcessor
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.login.wt.EmergencyAnnouncementProcessorImp
import com.evtanix.router.Router
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class SingletonModule {

    companion object {
        @Provides
        fun providerConnectionService(): IConnectionService {
            return Router.getService(IConnectionService::class.java)!! as IConnectionService
        }
    }

    @Singleton
    @Binds
    abstract fun bindEmergencyAnnouncementProcessor(emergencyAnnouncementProcessor: EmergencyAnnouncementProcessorImp): EmergencyAnnouncementProcessor
}
