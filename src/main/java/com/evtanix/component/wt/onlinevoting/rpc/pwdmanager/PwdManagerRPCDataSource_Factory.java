/*
 * Supplies PwdManagerRPCDataSource objects to Dagger by pairing a connection-service provider with
 * an auth-service provider. get() pulls one value from each and passes them to newInstance, so
 * each call returns a separate data source.
 */
package com.evtanix.component.wt.onlinevoting.rpc.pwdmanager;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PwdManagerRPCDataSource_Factory implements Factory<PwdManagerRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public PwdManagerRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public PwdManagerRPCDataSource get() {
    // Neither provider result is cached here, so whatever the providers return at call time is
    // what the new data source receives.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static PwdManagerRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new PwdManagerRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Builds the data source directly from services the caller already has, with no providers
   * involved.
   */
  public static PwdManagerRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new PwdManagerRPCDataSource(connectionService, authService);
  }
}
