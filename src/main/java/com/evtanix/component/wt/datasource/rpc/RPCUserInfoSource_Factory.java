/*
 * Builds RPCUserInfoSource objects for Dagger from a connection service provider and an account
 * manager provider. get() reads both providers and passes the values, connection service first, to
 * newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.datasource.rpc;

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
public final class RPCUserInfoSource_Factory implements Factory<RPCUserInfoSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IAccountManager> accountManagerProvider;

  public RPCUserInfoSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IAccountManager> accountManagerProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RPCUserInfoSource get() {
    // Both providers are queried on every call, connection service before account manager, and the
    // factory caches nothing between calls.
    return newInstance(connectionServiceProvider.get(), accountManagerProvider.get());
  }

  public static RPCUserInfoSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IAccountManager> accountManagerProvider) {
    return new RPCUserInfoSource_Factory(connectionServiceProvider, accountManagerProvider);
  }

  // No checks are made here; the two arguments go to the constructor exactly as given.
  public static RPCUserInfoSource newInstance(IConnectionService connectionService,
      IAccountManager accountManager) {
    return new RPCUserInfoSource(connectionService, accountManager);
  }
}
