/*
 * Builds an IShareholderDataSource through SingletonOnlineVotingBladeModule.Companion from a
 * connection service and an auth service. Both providers are stored when the factory is
 * constructed but queried only in get. Every request therefore resolves the services at that
 * moment and calls the module method once.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.IShareholderDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonOnlineVotingBladeModule_Companion_ProvideShareholderRPCDataSourceFactory implements Factory<IShareholderDataSource> {
  /**
   * Queried once per get, before authServiceProvider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public SingletonOnlineVotingBladeModule_Companion_ProvideShareholderRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IShareholderDataSource get() {
    return provideShareholderRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, wrapping the providers passed in.
   */
  public static SingletonOnlineVotingBladeModule_Companion_ProvideShareholderRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new SingletonOnlineVotingBladeModule_Companion_ProvideShareholderRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static so the module method can be called with ready service instances. A null result throws
   * NullPointerException.
   */
  public static IShareholderDataSource provideShareholderRPCDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(SingletonOnlineVotingBladeModule.Companion.provideShareholderRPCDataSource(connectionService, authService));
  }
}
