/*
 * Produces an IBaseQueryDataSource through OnlineVotingBladeModule.Companion, given a connection
 * service and an auth service. The providers are stored at construction and only asked in get, so
 * each query source is built from services resolved at request time.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.query.data.IBaseQueryDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineVotingBladeModule_Companion_ProvideQueryRPCDataSourceFactory implements Factory<IBaseQueryDataSource> {
  /**
   * Queried once each time get runs, before authServiceProvider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public OnlineVotingBladeModule_Companion_ProvideQueryRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IBaseQueryDataSource get() {
    return provideQueryRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Every call constructs a new factory around the supplied providers.
   */
  public static OnlineVotingBladeModule_Companion_ProvideQueryRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new OnlineVotingBladeModule_Companion_ProvideQueryRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static form taking resolved services directly. A null from the module method raises
   * NullPointerException.
   */
  public static IBaseQueryDataSource provideQueryRPCDataSource(IConnectionService connectionService,
      IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideQueryRPCDataSource(connectionService, authService));
  }
}
