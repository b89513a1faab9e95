/*
 * Supplies RPCQueryDataSourceRemote objects to Dagger. It keeps three providers and, on each get,
 * pulls one value from each and passes them on in the order dispatcher, connection service, auth
 * service. The static create builds the factory from providers, while newInstance builds the
 * object from values that are already resolved, so get and outside callers go through the same
 * constructor call.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RPCQueryDataSourceRemote_Factory implements Factory<RPCQueryDataSourceRemote> {
  /**
   * Nothing is pulled from these providers until get runs. Each get call asks every provider
   * again, so whether instances are shared depends on the providers themselves.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public RPCQueryDataSourceRemote_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RPCQueryDataSourceRemote get() {
    return newInstance(ioDispatcherProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static RPCQueryDataSourceRemote_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCQueryDataSourceRemote_Factory(ioDispatcherProvider, connectionServiceProvider, authServiceProvider);
  }

  public static RPCQueryDataSourceRemote newInstance(CoroutineDispatcher ioDispatcher,
      IConnectionService connectionService, IWtAuthService authService) {
    return new RPCQueryDataSourceRemote(ioDispatcher, connectionService, authService);
  }
}
