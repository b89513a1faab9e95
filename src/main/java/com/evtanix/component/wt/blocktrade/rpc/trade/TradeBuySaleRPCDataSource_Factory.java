package com.evtanix.component.wt.blocktrade.rpc.trade;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new TradeBuySaleRPCDataSource and reads both providers again. No instance
 * is kept here.
 */
public final class TradeBuySaleRPCDataSource_Factory implements Factory<TradeBuySaleRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public TradeBuySaleRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public TradeBuySaleRPCDataSource get() {
    // The connection service comes first and the auth service second, as the constructor expects.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static TradeBuySaleRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new TradeBuySaleRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source directly from given services, without going through providers.
   */
  public static TradeBuySaleRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new TradeBuySaleRPCDataSource(connectionService, authService);
  }
}
