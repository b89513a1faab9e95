/*
 * Builds WithdrawRPCDataSource objects for Dagger from two providers, one for the connection
 * service and one for the auth service. Each get call reads both providers in that order and
 * passes the results to newInstance, which calls the constructor. create only wraps the providers
 * and resolves nothing until get runs.
 */
package com.evtanix.component.wt.blocktrade.rpc.withdraw;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawRPCDataSource_Factory implements Factory<WithdrawRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public WithdrawRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public WithdrawRPCDataSource get() {
    // Nothing is cached here, so each call yields a new data source built from what the providers
    // return at that moment.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static WithdrawRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new WithdrawRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  public static WithdrawRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService wtAuthService) {
    return new WithdrawRPCDataSource(connectionService, wtAuthService);
  }
}
