/*
 * Builds QueryOrderRPCDataSource instances for Dagger from three providers: a connection service,
 * an auth service and an Android Context. Each call to get() pulls one value from every provider
 * and passes them to newInstance, so whether the dependencies are shared depends on how each
 * provider is scoped.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.withdrawals;

import android.content.Context;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryOrderRPCDataSource_Factory implements Factory<QueryOrderRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<Context> contextProvider;

  public QueryOrderRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<Context> contextProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QueryOrderRPCDataSource get() {
    // Providers are read in constructor-parameter order, and a new data source is built on every
    // call rather than cached here.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), contextProvider.get());
  }

  public static QueryOrderRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider, Provider<Context> contextProvider) {
    return new QueryOrderRPCDataSource_Factory(connectionServiceProvider, authServiceProvider, contextProvider);
  }

  /**
   * Static construction path for callers that already hold all three dependencies and need no
   * providers.
   */
  public static QueryOrderRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService, Context context) {
    return new QueryOrderRPCDataSource(connectionService, authService, context);
  }
}
