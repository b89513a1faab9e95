/*
 * Builds an IVoteDataSource via OnlineVotingBladeModule.Companion from a connection service and an
 * auth service. The providers are kept from construction and consulted only inside get, so both
 * services are resolved anew on every request.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.vote.IVoteDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineVotingBladeModule_Companion_ProvideVoteRPCDataSourceFactory implements Factory<IVoteDataSource> {
  /**
   * Asked once per get, before authServiceProvider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public OnlineVotingBladeModule_Companion_ProvideVoteRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IVoteDataSource get() {
    return provideVoteRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Each call yields a new factory instance holding the given providers.
   */
  public static OnlineVotingBladeModule_Companion_ProvideVoteRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new OnlineVotingBladeModule_Companion_ProvideVoteRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static variant taking resolved services instead of providers. It turns a null result from the
   * module method into a NullPointerException.
   */
  public static IVoteDataSource provideVoteRPCDataSource(IConnectionService connectionService,
      IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideVoteRPCDataSource(connectionService, authService));
  }
}
