/*
 * Builds an IAdvancePaymentDataSource through OnlineVotingBladeModule.Companion from a connection
 * service and an auth service. Both providers are stored at construction but queried only inside
 * get. Those dependencies are therefore resolved each time a source is requested, not when the
 * factory is made.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.IAdvancePaymentDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineVotingBladeModule_Companion_ProvideAdvancePaymentRPCDataSourceFactory implements Factory<IAdvancePaymentDataSource> {
  /**
   * Queried once per get, before authServiceProvider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public OnlineVotingBladeModule_Companion_ProvideAdvancePaymentRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IAdvancePaymentDataSource get() {
    return provideAdvancePaymentRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given providers, unlike the no-input factories
   * that share one instance.
   */
  public static OnlineVotingBladeModule_Companion_ProvideAdvancePaymentRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new OnlineVotingBladeModule_Companion_ProvideAdvancePaymentRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static, so the module method can be called with ready instances and no providers. A null
   * result throws NullPointerException.
   */
  public static IAdvancePaymentDataSource provideAdvancePaymentRPCDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.provideAdvancePaymentRPCDataSource(connectionService, authService));
  }
}
