/*
 * Constructs WithdrawalRPCDataSource objects: the factory keeps providers for a connection service
 * and an auth service, get resolves one of each and forwards them to newInstance, and newInstance
 * invokes the data source constructor with them in that order.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.withdrawal;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalRPCDataSource_Factory implements Factory<WithdrawalRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public WithdrawalRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // Providers are stored as given; they are resolved only later, inside get.
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public WithdrawalRPCDataSource get() {
    // Connection service is fetched before auth service, and each call yields a new
    // WithdrawalRPCDataSource.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static WithdrawalRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // A fresh factory per call; two factories share services only if their providers do.
    return new WithdrawalRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static entry point for building the data source from services already in hand.
   */
  public static WithdrawalRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new WithdrawalRPCDataSource(connectionService, authService);
  }
}
