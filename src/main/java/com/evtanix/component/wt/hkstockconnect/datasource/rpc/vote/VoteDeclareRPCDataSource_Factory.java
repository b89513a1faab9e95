/*
 * Builds VoteDeclareRPCDataSource objects for Dagger from providers of the auth service and the
 * connection service, in the same shape as the query factory in this package. create keeps the
 * providers, get resolves them, and newInstance calls the constructor with the auth service first.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDeclareRPCDataSource_Factory implements Factory<VoteDeclareRPCDataSource> {
  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public VoteDeclareRPCDataSource_Factory(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public VoteDeclareRPCDataSource get() {
    return newInstance(authServiceProvider.get(), connectionServiceProvider.get());
  }

  public static VoteDeclareRPCDataSource_Factory create(
      Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new VoteDeclareRPCDataSource_Factory(authServiceProvider, connectionServiceProvider);
  }

  /**
   * Constructs a new data source from dependencies already in hand; get delegates here after
   * resolving its providers.
   */
  public static VoteDeclareRPCDataSource newInstance(IWtAuthService authService,
      IConnectionService connectionService) {
    return new VoteDeclareRPCDataSource(authService, connectionService);
  }
}
