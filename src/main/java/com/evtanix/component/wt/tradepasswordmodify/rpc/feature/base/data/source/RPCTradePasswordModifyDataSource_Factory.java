/*
 * Dagger factory for RPCTradePasswordModifyDataSource. It keeps providers for a connection service
 * and an auth service and builds a new data source from both on each get call.
 */
package com.evtanix.component.wt.tradepasswordmodify.rpc.feature.base.data.source;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCTradePasswordModifyDataSource_Factory implements Factory<RPCTradePasswordModifyDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCTradePasswordModifyDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCTradePasswordModifyDataSource get() {
    // The connection service is fetched before the auth service; each get call queries both
    // providers again.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCTradePasswordModifyDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCTradePasswordModifyDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Passes the two services straight to the constructor in the order the data source declares
   * them.
   */
  public static RPCTradePasswordModifyDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCTradePasswordModifyDataSource(connectionService, authService);
  }
}
