/*
 * Builds RPCPtModifyCostDataSource objects from a connection service, an auth service and the
 * Application, each read from its own Provider. create and the constructor only store the
 * providers and resolve nothing. Each get call then pulls all three and hands them to newInstance,
 * so every call returns a new data source.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost;

import android.app.Application;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCPtModifyCostDataSource_Factory implements Factory<RPCPtModifyCostDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<Application> applicationProvider;

  public RPCPtModifyCostDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider, Provider<Application> applicationProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Whether the three dependencies are shared across data sources depends on the scoping of the
   * providers, since each of them is asked again on every call.
   */
  @Override
  public RPCPtModifyCostDataSource get() {
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), applicationProvider.get());
  }

  public static RPCPtModifyCostDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider, Provider<Application> applicationProvider) {
    return new RPCPtModifyCostDataSource_Factory(connectionServiceProvider, authServiceProvider, applicationProvider);
  }

  /**
   * Constructs the data source directly from dependencies the caller already holds, without going
   * through any provider.
   */
  public static RPCPtModifyCostDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService, Application application) {
    return new RPCPtModifyCostDataSource(connectionService, authService, application);
  }
}
