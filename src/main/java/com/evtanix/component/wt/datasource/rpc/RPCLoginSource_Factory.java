/*
 * Builds RPCLoginSource objects for Dagger from five providers. On each call, get() asks every
 * provider once, in constructor order, and passes the results to newInstance, which calls the
 * RPCLoginSource constructor. create and the public constructor are two equal ways to make the
 * factory, and newInstance lets callers pass ready objects without providers.
 */
package com.evtanix.component.wt.datasource.rpc;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;
import com.evtanix.component.wt.account.IAccountManager;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RPCLoginSource_Factory implements Factory<RPCLoginSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IMobileAuthService> mobileAuthServiceProvider;

  // Typed as a provider of RPCConnectStatusListener despite the field name; its value fills the
  // constructor's third argument.
  private final Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider;

  private final Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public RPCLoginSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IMobileAuthService> mobileAuthServiceProvider,
      Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider,
      Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.mobileAuthServiceProvider = mobileAuthServiceProvider;
    this.wtLoginStatusHelperProvider = wtLoginStatusHelperProvider;
    this.rpcLoginResponseHandlerProvider = rpcLoginResponseHandlerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RPCLoginSource get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // connection service, mobile auth service, status listener, response handler, account manager.
    // An exception from one provider means the later ones are never asked.
    return newInstance(connectionServiceProvider.get(), mobileAuthServiceProvider.get(), wtLoginStatusHelperProvider.get(), rpcLoginResponseHandlerProvider.get(), accountManagerProvider.get());
  }

  public static RPCLoginSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IMobileAuthService> mobileAuthServiceProvider,
      Provider<RPCConnectStatusListener> wtLoginStatusHelperProvider,
      Provider<PRCLoginResponseHandler> rpcLoginResponseHandlerProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new RPCLoginSource_Factory(connectionServiceProvider, mobileAuthServiceProvider, wtLoginStatusHelperProvider, rpcLoginResponseHandlerProvider, accountManagerProvider);
  }

  public static RPCLoginSource newInstance(IConnectionService connectionService,
      IMobileAuthService mobileAuthService, RPCConnectStatusListener wtLoginStatusHelper,
      PRCLoginResponseHandler rpcLoginResponseHandler, IAccountManager accountManager) {
    // newInstance makes no null checks, so a null dependency reaches the constructor unchanged.
    return new RPCLoginSource(connectionService, mobileAuthService, wtLoginStatusHelper, rpcLoginResponseHandler, accountManager);
  }
}
