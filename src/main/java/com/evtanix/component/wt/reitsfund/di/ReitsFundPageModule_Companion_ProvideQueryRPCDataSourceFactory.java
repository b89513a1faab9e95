/*
 * Supplies Dagger with the RPC IQueryDataSource, which
 * ReitsFundPageModule.Companion.provideQueryRPCDataSource builds from a connection service and an
 * auth service. A new factory is made per create call and keeps both providers. get resolves them,
 * connection then auth, and forwards the values to the static method, which also serves callers
 * that already hold both services.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.query.IQueryDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReitsFundPageModule_Companion_ProvideQueryRPCDataSourceFactory implements Factory<IQueryDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public ReitsFundPageModule_Companion_ProvideQueryRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IQueryDataSource get() {
    // Both providers are asked on each get call; whether that yields new or shared services
    // depends on how the providers are scoped.
    return provideQueryRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static ReitsFundPageModule_Companion_ProvideQueryRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new ReitsFundPageModule_Companion_ProvideQueryRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static IQueryDataSource provideQueryRPCDataSource(IConnectionService connectionService,
      IWtAuthService authService) {
    // A null from the module is turned into a NullPointerException by checkNotNullFromProvides, so
    // injection never sees null.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideQueryRPCDataSource(connectionService, authService));
  }
}
