package com.evtanix.component.wt.blocktrade.rpc.query.market;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new MarketQueryRPCDataSource and reads both providers again. No instance is
 * kept here.
 */
public final class MarketQueryRPCDataSource_Factory implements Factory<MarketQueryRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public MarketQueryRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public MarketQueryRPCDataSource get() {
    // The connection service comes first and the auth service second, as the constructor expects.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static MarketQueryRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new MarketQueryRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source directly from given services, without going through providers.
   */
  public static MarketQueryRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new MarketQueryRPCDataSource(connectionService, authService);
  }
}
