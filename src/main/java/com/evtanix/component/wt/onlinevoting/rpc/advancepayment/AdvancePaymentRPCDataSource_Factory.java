/*
 * Builds AdvancePaymentRPCDataSource objects for Dagger from two providers, one for the connection
 * service and one for the auth service. Each get() asks both providers for a value and hands them
 * to newInstance, so a new data source is made on every call.
 */
package com.evtanix.component.wt.onlinevoting.rpc.advancepayment;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancePaymentRPCDataSource_Factory implements Factory<AdvancePaymentRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public AdvancePaymentRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AdvancePaymentRPCDataSource get() {
    // The connection provider is read first and the auth provider second, matching the data source
    // constructor; this factory keeps neither value.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static AdvancePaymentRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new AdvancePaymentRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static path that skips the providers, for callers already holding both services.
   */
  public static AdvancePaymentRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new AdvancePaymentRPCDataSource(connectionService, authService);
  }
}
