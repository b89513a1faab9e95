/*
 * Dagger module that binds concrete account-storage, request, account-manager and mobile-auth
 * implementations to their interfaces as singletons. Three implementations share the
 * IMobileAuthService type, so each of those bindings carries its own qualifier annotation, and an
 * injection site chooses one by naming the matching qualifier.
 */
package com.evtanix.component.di

import com.evtanix.component.auth.mobile.DynamicAuthService
import com.evtanix.component.auth.mobile.MobileAuthServiceOEMImp
import com.evtanix.component.auth.mobile.MobileAuthServiceRPCImp
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.ProxyChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.account.IAccountManager
import com.evtanix.component.wt.account.WtAccountManagerImpl
import com.evtanix.component.wt.data.RequestCaller
import com.evtanix.component.wt.data.RequestCallerImp
import com.evtanix.component.wt.datastore.LocalAccountStorage
import com.evtanix.component.wt.datastore.LocalAccountStorageImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AuthModule {

    /**
     * Singleton on a Binds method scopes the binding, so consumers in the same scoped component
     * share one instance.
     */
    @Binds
    @Singleton
    abstract fun providersLocalAccountStorage(localAccountStorageImpl: LocalAccountStorageImpl): LocalAccountStorage

    /**
     * Without the qualifier, this and the two bindings below would collide as duplicate bindings
     * of one interface.
     */
    @Singleton
    @Binds
    @RPCChannel
    internal abstract fun bindRPCMobileAuthService(impl: MobileAuthServiceRPCImp): IMobileAuthService

    @Singleton
    @Binds
    @OEMChannel
    internal abstract fun bindOEMMobileAuthService(impl: MobileAuthServiceOEMImp): IMobileAuthService

    @Singleton
    @Binds
    @ProxyChannel
    internal abstract fun bindDynamicMobileAuthService(impl: DynamicAuthService): IMobileAuthService

    @Binds
    @Singleton
    internal abstract fun bindRequestCaller(impl: RequestCallerImp): RequestCaller

    @Binds
    @Singleton
    abstract fun bindAccountManager(accountManager: WtAccountManagerImpl): IAccountManager

}
