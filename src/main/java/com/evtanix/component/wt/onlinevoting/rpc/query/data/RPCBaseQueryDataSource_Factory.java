/*
 * Supplies RPCBaseQueryDataSource objects to Dagger from a connection-service provider and an
 * auth-service provider. get() reads both providers on each call and passes the results to
 * newInstance, which calls the constructor, so callers get a new data source every time.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCBaseQueryDataSource_Factory implements Factory<RPCBaseQueryDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCBaseQueryDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCBaseQueryDataSource get() {
    // Provider values are fetched afresh per call rather than held in fields.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCBaseQueryDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCBaseQueryDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static constructor path for callers that already have both services.
   */
  public static RPCBaseQueryDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCBaseQueryDataSource(connectionService, authService);
  }
}
