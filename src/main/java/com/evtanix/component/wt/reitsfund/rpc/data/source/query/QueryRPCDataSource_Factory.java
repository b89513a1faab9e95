/*
 * Creates QueryRPCDataSource objects: the factory holds providers for a connection service and an
 * auth service, get pulls one of each and passes them to newInstance, and newInstance runs the
 * constructor with the two services in that order.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.query;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryRPCDataSource_Factory implements Factory<QueryRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public QueryRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // Only the providers are kept; services are requested lazily, at get time.
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public QueryRPCDataSource get() {
    // A new QueryRPCDataSource per call; whether the two services are shared between calls depends
    // solely on what the providers return.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static QueryRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // Returns a new factory on every call, unlike the page factories, which share one instance.
    return new QueryRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  public static QueryRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new QueryRPCDataSource(connectionService, authService);
  }
}
