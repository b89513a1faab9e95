package com.evtanix.component.wt.blocktrade.rpc.query;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new TransactionQueryRPCDataSource and reads both providers again. No
 * instance is kept here.
 */
public final class TransactionQueryRPCDataSource_Factory implements Factory<TransactionQueryRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public TransactionQueryRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public TransactionQueryRPCDataSource get() {
    // The connection service comes first and the auth service second, as the constructor expects.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static TransactionQueryRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new TransactionQueryRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source directly from given services, without going through providers.
   */
  public static TransactionQueryRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new TransactionQueryRPCDataSource(connectionService, authService);
  }
}
