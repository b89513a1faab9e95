/*
 * Builds RPCCollateralRollClientCheckService objects for injection from an IWtAuthService and an
 * IConnectionService. get() resolves both providers, the auth service first, and passes the
 * results to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.margintransaction.rpc.collateral;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCCollateralRollClientCheckService_Factory implements Factory<RPCCollateralRollClientCheckService> {
  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCCollateralRollClientCheckService_Factory(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCCollateralRollClientCheckService get() {
    // Each call returns a new service object, built from whatever the two providers return at that
    // moment.
    return newInstance(authServiceProvider.get(), connectionServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static RPCCollateralRollClientCheckService_Factory create(
      Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCCollateralRollClientCheckService_Factory(authServiceProvider, connectionServiceProvider);
  }

  /**
   * Builds the service from dependencies the caller has already obtained, without going through
   * providers.
   */
  public static RPCCollateralRollClientCheckService newInstance(IWtAuthService authService,
      IConnectionService connectionService) {
    return new RPCCollateralRollClientCheckService(authService, connectionService);
  }
}
