/*
 * Builds VoteDeclareQueryDataSource objects for Dagger from providers of the auth service and the
 * connection service. create stores the providers, and get resolves both; newInstance then passes
 * them to the constructor, auth service first.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDeclareQueryDataSource_Factory implements Factory<VoteDeclareQueryDataSource> {
  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public VoteDeclareQueryDataSource_Factory(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public VoteDeclareQueryDataSource get() {
    // Both providers are consulted on every call, so each get yields a new data source built from
    // the services they return at that moment rather than ones captured when the factory was made.
    return newInstance(authServiceProvider.get(), connectionServiceProvider.get());
  }

  public static VoteDeclareQueryDataSource_Factory create(
      Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new VoteDeclareQueryDataSource_Factory(authServiceProvider, connectionServiceProvider);
  }

  public static VoteDeclareQueryDataSource newInstance(IWtAuthService authService,
      IConnectionService connectionService) {
    return new VoteDeclareQueryDataSource(authService, connectionService);
  }
}
