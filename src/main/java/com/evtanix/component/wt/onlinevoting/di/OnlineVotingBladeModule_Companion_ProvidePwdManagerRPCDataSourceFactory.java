/*
 * Creates an IPwdManagerDataSource via OnlineVotingBladeModule.Companion from a connection service
 * and an auth service. The providers are kept from construction and read only when get runs, so
 * each request resolves both dependencies at that moment.
 */
package com.evtanix.component.wt.onlinevoting.di;

import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.IPwdManagerDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlineVotingBladeModule_Companion_ProvidePwdManagerRPCDataSourceFactory implements Factory<IPwdManagerDataSource> {
  /**
   * Read once per get, ahead of authServiceProvider.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public OnlineVotingBladeModule_Companion_ProvidePwdManagerRPCDataSourceFactory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IPwdManagerDataSource get() {
    return providePwdManagerRPCDataSource(connectionServiceProvider.get(), authServiceProvider.get());
  }

  /**
   * Returns a fresh factory for every call, holding the two providers passed in.
   */
  public static OnlineVotingBladeModule_Companion_ProvidePwdManagerRPCDataSourceFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new OnlineVotingBladeModule_Companion_ProvidePwdManagerRPCDataSourceFactory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static entry point that takes already-resolved services instead of providers. It throws
   * NullPointerException if the module method returns null.
   */
  public static IPwdManagerDataSource providePwdManagerRPCDataSource(IConnectionService connectionService,
      IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(OnlineVotingBladeModule.Companion.providePwdManagerRPCDataSource(connectionService, authService));
  }
}
