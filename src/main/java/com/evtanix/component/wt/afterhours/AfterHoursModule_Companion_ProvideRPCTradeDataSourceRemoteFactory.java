/*
 * Dagger factory that supplies the after-hours ITradeDataSource. No instance is kept: every get()
 * draws fresh values from the dispatcher, connection and auth providers and passes them to the
 * static provide method. That method delegates to AfterHoursModule.Companion and throws a
 * NullPointerException on a null result. create merely stores the providers.
 */
package com.evtanix.component.wt.afterhours;

import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AfterHoursModule_Companion_ProvideRPCTradeDataSourceRemoteFactory implements Factory<ITradeDataSource> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public AfterHoursModule_Companion_ProvideRPCTradeDataSourceRemoteFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ITradeDataSource get() {
    // Arguments go to the module method positionally, in dispatcher, connection service, auth
    // service order.
    return provideRPCTradeDataSourceRemote(ioDispatcherProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static AfterHoursModule_Companion_ProvideRPCTradeDataSourceRemoteFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new AfterHoursModule_Companion_ProvideRPCTradeDataSourceRemoteFactory(ioDispatcherProvider, connectionServiceProvider, authServiceProvider);
  }

  public static ITradeDataSource provideRPCTradeDataSourceRemote(
      CoroutineDispatcher ioDispatcher, IConnectionService connectionService,
      IWtAuthService authService) {
    // A null from the module method fails here rather than reaching the injected class.
    return Preconditions.checkNotNullFromProvides(AfterHoursModule.Companion.provideRPCTradeDataSourceRemote(ioDispatcher, connectionService, authService));
  }
}
