/*
 * Supplies Dagger with the RPC ISubscriptionDataSource, built by
 * ReitsFundPageModule.Companion.provideSubscriptionRPCDataSource from a connection service and an
 * auth service. The factory stores a provider for each. Each get call takes a value from both,
 * connection first, and passes them to the static provide method, which can also be called
 * directly with existing services.
 */
package com.evtanix.component.wt.reitsfund.di;

import com.evtanix.component.wt.reitsfund.data.source.subscription.ISubscriptionDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReitsFundPageModule_Companion_ProvideSubscriptionRPCDataSourceFactory implements Factory<ISubscriptionDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public ReitsFundPageModule_Companion_ProvideSubscriptionRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ISubscriptionDataSource get() {
    // Dependencies are fetched per get call and not captured in the constructor, so nothing is
    // requested from either provider until a subscription data source is needed.
    return provideSubscriptionRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static ReitsFundPageModule_Companion_ProvideSubscriptionRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new ReitsFundPageModule_Companion_ProvideSubscriptionRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static ISubscriptionDataSource provideSubscriptionRPCDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    // If the module returns null, checkNotNullFromProvides raises a NullPointerException instead
    // of passing null on to the injection site.
    return Preconditions.checkNotNullFromProvides(ReitsFundPageModule.Companion.provideSubscriptionRPCDataSource(connectionService, authService));
  }
}
