/*
 * Supplies RPCDataSource objects by calling the no-argument constructor and then filling the auth
 * and connection fields through RPCDataSource_MembersInjector. The object returned by get() is
 * therefore complete, whereas newInstance() on its own yields one whose two services are still
 * unset.
 */
package com.evtanix.component.wt.capital.rpc.data;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCDataSource_Factory implements Factory<RPCDataSource> {
  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCDataSource_Factory(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCDataSource get() {
    // The object must exist before injection, because the services are assigned to its fields
    // rather than passed to its constructor.
    RPCDataSource instance = newInstance();
    // Both providers are queried again on every call, so the injected services follow whatever
    // scoping those providers apply.
    RPCDataSource_MembersInjector.injectAuthService(instance, authServiceProvider.get());
    RPCDataSource_MembersInjector.injectConnectionService(instance, connectionServiceProvider.get());
    return instance;
  }

  public static RPCDataSource_Factory create(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCDataSource_Factory(authServiceProvider, connectionServiceProvider);
  }

  public static RPCDataSource newInstance() {
    return new RPCDataSource();
  }
}
