/*
 * Builds RPCRiskDataSource objects for Dagger from the same two dependencies as the plain data
 * source. Each get() resolves the connection service and then the auth service from their
 * providers, and passes both to the constructor through newInstance.
 */
package com.evtanix.component.wt.appropriate.rpc;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCRiskDataSource_Factory implements Factory<RPCRiskDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCRiskDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCRiskDataSource get() {
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static RPCRiskDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCRiskDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Skips the providers, so a caller that already holds both services can construct the risk data
   * source directly.
   */
  public static RPCRiskDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCRiskDataSource(connectionService, authService);
  }
}
