/*
 * Supplies the RPC-backed IPODataSource from IpoBladeModule.Companion, built from a connection
 * service and a Wt auth service. The two providers are stored at construction and resolved only
 * inside get, so each get asks both providers again and calls the module method again; any reuse
 * of instances comes from the providers or the component, not from this class.
 */
package com.evtanix.component.wt.ipo.di;

import com.evtanix.component.wt.ipo.IPODataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IpoBladeModule_Companion_ProvideRPCIPODataSourceFactory implements Factory<IPODataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public IpoBladeModule_Companion_ProvideRPCIPODataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IPODataSource get() {
    // connectionServiceProvider is resolved before authServiceProvider, in the module method's
    // parameter order.
    return provideRPCIPODataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static IpoBladeModule_Companion_ProvideRPCIPODataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new IpoBladeModule_Companion_ProvideRPCIPODataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static IPODataSource provideRPCIPODataSource(IConnectionService connectionService,
      IWtAuthService authService) {
    // A null data source from the module fails here with an exception from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(IpoBladeModule.Companion.provideRPCIPODataSource(connectionService, authService));
  }
}
