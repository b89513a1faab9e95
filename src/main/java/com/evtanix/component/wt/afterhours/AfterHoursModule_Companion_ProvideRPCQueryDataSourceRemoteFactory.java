/*
 * Dagger factory that supplies the after-hours IQueryDataSource. Nothing is cached: each get()
 * asks all three providers for a value and hands them to the static provide method. That method
 * delegates to AfterHoursModule.Companion and throws a NullPointerException if the module returns
 * null. create only wraps the providers, and the static method can also be called directly with
 * ready values.
 */
package com.evtanix.component.wt.afterhours;

import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AfterHoursModule_Companion_ProvideRPCQueryDataSourceRemoteFactory implements Factory<IQueryDataSource> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public AfterHoursModule_Companion_ProvideRPCQueryDataSourceRemoteFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IQueryDataSource get() {
    // Providers are read in the same order as the module method's parameters: dispatcher,
    // connection service, auth service.
    return provideRPCQueryDataSourceRemote(ioDispatcherProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static AfterHoursModule_Companion_ProvideRPCQueryDataSourceRemoteFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new AfterHoursModule_Companion_ProvideRPCQueryDataSourceRemoteFactory(ioDispatcherProvider, connectionServiceProvider, authServiceProvider);
  }

  public static IQueryDataSource provideRPCQueryDataSourceRemote(
      CoroutineDispatcher ioDispatcher, IConnectionService connectionService,
      IWtAuthService authService) {
    // checkNotNullFromProvides turns a null module result into an exception at injection time
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(AfterHoursModule.Companion.provideRPCQueryDataSourceRemote(ioDispatcher, connectionService, authService));
  }
}
