/*
 * Supplies Dagger with the RPC IREITsFirstPageDataSource, which
 * ReitsFundPageModule.Companion.provideFirstPageRPCDataSource builds from a connection service and
 * an auth service. The factory keeps a provider for each. Each get call pulls one value from each
 * provider, connection first, and passes them to the static provide method, which callers can also
 * use directly with ready instances.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.firstpage.IREITsFirstPageDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReitsFundPageModule_Companion_ProvideFirstPageRPCDataSourceFactory implements Factory<IREITsFirstPageDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public ReitsFundPageModule_Companion_ProvideFirstPageRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IREITsFirstPageDataSource get() {
    // Providers are resolved here and not in the constructor, so neither dependency is requested
    // until this data source is.
    return provideFirstPageRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static ReitsFundPageModule_Companion_ProvideFirstPageRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new ReitsFundPageModule_Companion_ProvideFirstPageRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static IREITsFirstPageDataSource provideFirstPageRPCDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of letting null be injected.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideFirstPageRPCDataSource(connectionService, authService));
  }
}
