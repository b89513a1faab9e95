/*
 * Builds RPCDataSource objects for Dagger. On each get() it pulls an IConnectionService and an
 * IWtAuthService from their providers and passes them to the constructor via newInstance; create
 * only wraps the providers and resolves nothing until get() is called.
 */
package com.evtanix.component.wt.appropriate.rpc;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCDataSource_Factory implements Factory<RPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCDataSource get() {
    // The connection service is fetched before the auth service, so if the connection provider
    // throws, the auth provider is never asked.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCDataSource_Factory create(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Skips the providers, so a caller that already holds both services can construct the data
   * source directly.
   */
  public static RPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new RPCDataSource(connectionService, authService);
  }
}
