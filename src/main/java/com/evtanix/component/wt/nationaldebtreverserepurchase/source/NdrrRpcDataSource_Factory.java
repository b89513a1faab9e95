/*
 * Supplies NdrrRpcDataSource instances to Dagger. Each one is built from a connection service and
 * a trade auth service taken from their providers, and the two are passed to the constructor in
 * that order.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source;

import com.evtanix.component.wt.service.ITradeAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NdrrRpcDataSource_Factory implements Factory<NdrrRpcDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<ITradeAuthService> authServiceProvider;

  public NdrrRpcDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<ITradeAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public NdrrRpcDataSource get() {
    // Both providers are called on every get, before the source is constructed. The connection and
    // auth services are therefore resolved eagerly rather than on first use, and a failing
    // provider stops the source from being built.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static NdrrRpcDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<ITradeAuthService> authServiceProvider) {
    return new NdrrRpcDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  public static NdrrRpcDataSource newInstance(IConnectionService connectionService,
      ITradeAuthService authService) {
    return new NdrrRpcDataSource(connectionService, authService);
  }
}
