/*
 * Supplies Dagger with the RPC IWithdrawalDataSource, which
 * ReitsFundPageModule.Companion.provideWithdrawalRPCDataSource builds from a connection service
 * and an auth service. The factory stores both providers. On each get call it pulls the connection
 * service, then the auth service, and forwards them to the static provide method, which callers
 * with ready instances can also use directly.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.withdrawal.IWithdrawalDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReitsFundPageModule_Companion_ProvideWithdrawalRPCDataSourceFactory implements Factory<IWithdrawalDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public ReitsFundPageModule_Companion_ProvideWithdrawalRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IWithdrawalDataSource get() {
    // Providers are resolved only inside get, so the services are not requested until this
    // withdrawal data source is asked for.
    return provideWithdrawalRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static ReitsFundPageModule_Companion_ProvideWithdrawalRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new ReitsFundPageModule_Companion_ProvideWithdrawalRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static IWithdrawalDataSource provideWithdrawalRPCDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection never receives null.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideWithdrawalRPCDataSource(connectionService, authService));
  }
}
