/*
 * Supplies RPCTradeDataSourceRemote objects to Dagger. It keeps providers for the IO dispatcher,
 * connection service and auth service and, on each get, pulls one value from each and passes them
 * to the constructor in that order. The static create wraps providers in a new factory, while
 * newInstance takes resolved values directly, so get and outside callers share one construction
 * path.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RPCTradeDataSourceRemote_Factory implements Factory<RPCTradeDataSourceRemote> {
  /**
   * The providers are only read inside get, and each call reads all three again, so whether
   * instances are shared depends on the providers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCTradeDataSourceRemote_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCTradeDataSourceRemote get() {
    return newInstance(ioDispatcherProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCTradeDataSourceRemote_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCTradeDataSourceRemote_Factory(ioDispatcherProvider, connectionServiceProvider, authServiceProvider);
  }

  public static RPCTradeDataSourceRemote newInstance(CoroutineDispatcher ioDispatcher,
      IConnectionService connectionService, IWtAuthService authService) {
    return new RPCTradeDataSourceRemote(ioDispatcher, connectionService, authService);
  }
}
