/*
 * A Dagger factory for RPCWithdrawalDataSource. It stores providers for the connection service and
 * the auth service, and it builds a data source from their current values each time get() is
 * called.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCWithdrawalDataSource_Factory implements Factory<RPCWithdrawalDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCWithdrawalDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCWithdrawalDataSource get() {
    // Both providers are queried on every call. Whether the services are shared or fresh therefore
    // depends on how those providers are scoped.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCWithdrawalDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCWithdrawalDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * newInstance only calls the constructor. Callers that already hold the services can build a
   * data source without any providers.
   */
  public static RPCWithdrawalDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCWithdrawalDataSource(connectionService, authService);
  }
}
