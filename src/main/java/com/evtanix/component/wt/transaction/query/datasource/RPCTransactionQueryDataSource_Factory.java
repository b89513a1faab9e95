/*
 * Builds RPCTransactionQueryDataSource objects for Dagger. The factory stores providers for the
 * connection, auth and capital services. get() reads one value from each and forwards them to
 * newInstance, which passes them to the constructor in the order connection, auth, capital. Since
 * it keeps nothing but the three final provider fields, a factory instance can be reused freely.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCTransactionQueryDataSource_Factory implements Factory<RPCTransactionQueryDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public RPCTransactionQueryDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public RPCTransactionQueryDataSource get() {
    // Every get() builds a fresh data source; whether the three services are reused depends on how
    // their providers are scoped.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), capitalServiceProvider.get());
  }

  public static RPCTransactionQueryDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new RPCTransactionQueryDataSource_Factory(connectionServiceProvider, authServiceProvider, capitalServiceProvider);
  }

  /**
   * Lets callers that already have the three services skip the providers.
   */
  public static RPCTransactionQueryDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService, ICapitalService capitalService) {
    return new RPCTransactionQueryDataSource(connectionService, authService, capitalService);
  }
}
