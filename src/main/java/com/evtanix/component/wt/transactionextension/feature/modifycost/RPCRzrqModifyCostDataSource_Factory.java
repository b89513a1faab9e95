/*
 * Builds RPCRzrqModifyCostDataSource objects that need a connection service, an auth service and
 * the Application. Each dependency comes from a Provider that the factory stores when it is
 * created. Each get call reads all three providers and passes the results to newInstance, so every
 * call returns a fresh data source.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost;

import android.app.Application;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCRzrqModifyCostDataSource_Factory implements Factory<RPCRzrqModifyCostDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<Application> applicationProvider;

  public RPCRzrqModifyCostDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider, Provider<Application> applicationProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The providers are asked again on every call, so whether the connection, auth and Application
   * objects are shared depends on how each provider is scoped.
   */
  @Override
  public RPCRzrqModifyCostDataSource get() {
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), applicationProvider.get());
  }

  public static RPCRzrqModifyCostDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider, Provider<Application> applicationProvider) {
    return new RPCRzrqModifyCostDataSource_Factory(connectionServiceProvider, authServiceProvider, applicationProvider);
  }

  /**
   * Takes ready-made dependencies and calls the constructor directly, bypassing the providers
   * entirely.
   */
  public static RPCRzrqModifyCostDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService, Application application) {
    return new RPCRzrqModifyCostDataSource(connectionService, authService, application);
  }
}
