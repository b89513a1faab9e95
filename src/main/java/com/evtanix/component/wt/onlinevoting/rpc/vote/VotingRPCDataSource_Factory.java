/*
 * Supplies VotingRPCDataSource objects to Dagger by combining a connection-service provider and an
 * auth-service provider. Each get() fetches from both providers and passes the pair to
 * newInstance, so every call yields a separate data source.
 */
package com.evtanix.component.wt.onlinevoting.rpc.vote;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotingRPCDataSource_Factory implements Factory<VotingRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public VotingRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public VotingRPCDataSource get() {
    // Both values come straight from the providers at call time; this factory stores neither.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static VotingRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new VotingRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source from services the caller already has.
   */
  public static VotingRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new VotingRPCDataSource(connectionService, authService);
  }
}
