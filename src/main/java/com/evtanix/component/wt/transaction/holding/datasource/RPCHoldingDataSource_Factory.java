/*
 * Builds RPCHoldingDataSource objects from an IConnectionService and an IWtAuthService. The
 * constructor stores both Providers. Each get() resolves them in that order and passes the results
 * to newInstance, which only calls the data source's constructor.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCHoldingDataSource_Factory implements Factory<RPCHoldingDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCHoldingDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCHoldingDataSource get() {
    // Nothing is cached, so each call yields a new data source. Any sharing depends on how the two
    // Providers are scoped.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCHoldingDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCHoldingDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  public static RPCHoldingDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCHoldingDataSource(connectionService, authService);
  }
}
