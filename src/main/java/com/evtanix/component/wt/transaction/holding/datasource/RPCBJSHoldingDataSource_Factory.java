/*
 * Builds RPCBJSHoldingDataSource objects from an IConnectionService and an IWtAuthService. The two
 * Providers are stored at construction. Every get() resolves both, connection service first, and
 * hands them to newInstance, which calls the constructor. create is the static way to assemble the
 * factory.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCBJSHoldingDataSource_Factory implements Factory<RPCBJSHoldingDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCBJSHoldingDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCBJSHoldingDataSource get() {
    // A fresh data source is built on each call. Any reuse comes from scoping on the binding, not
    // from this class.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCBJSHoldingDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCBJSHoldingDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  public static RPCBJSHoldingDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCBJSHoldingDataSource(connectionService, authService);
  }
}
