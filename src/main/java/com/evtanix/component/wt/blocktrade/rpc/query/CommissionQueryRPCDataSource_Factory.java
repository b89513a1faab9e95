package com.evtanix.component.wt.blocktrade.rpc.query;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new CommissionQueryRPCDataSource and reads both providers again. No
 * instance is kept here.
 */
public final class CommissionQueryRPCDataSource_Factory implements Factory<CommissionQueryRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public CommissionQueryRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public CommissionQueryRPCDataSource get() {
    // The connection service comes first and the auth service second, as the constructor expects.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static CommissionQueryRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new CommissionQueryRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source directly from given services, without going through providers.
   */
  public static CommissionQueryRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new CommissionQueryRPCDataSource(connectionService, authService);
  }
}
