/*
 * Produces the IBondTransactionDataSource variant that needs both a connection service and an auth
 * service. get pulls one value from each provider and hands the pair to the module companion's
 * provideRPCBondTransactionDataSource. The static method can be called directly with ready
 * instances, and it rejects a null result.
 */
package com.evtanix.component.wt.bondtransaction.feature;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BondTransactionBladeModule_Companion_ProvideRPCBondTransactionDataSourceFactory implements Factory<IBondTransactionDataSource> {
  /**
   * Supplies the IConnectionService for every get call and is queried before the auth provider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public BondTransactionBladeModule_Companion_ProvideRPCBondTransactionDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IBondTransactionDataSource get() {
    // Java evaluates arguments left to right, so the connection service is obtained before the
    // auth service. A failure in the first provider therefore stops the second from being queried.
    return provideRPCBondTransactionDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static BondTransactionBladeModule_Companion_ProvideRPCBondTransactionDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new BondTransactionBladeModule_Companion_ProvideRPCBondTransactionDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  public static IBondTransactionDataSource provideRPCBondTransactionDataSource(
      IConnectionService connectionService, IWtAuthService authService) {
    // checkNotNullFromProvides turns a null from the companion into an exception at this point.
    return Preconditions.checkNotNullFromProvides(BondTransactionBladeModule.Companion.provideRPCBondTransactionDataSource(connectionService, authService));
  }
}
