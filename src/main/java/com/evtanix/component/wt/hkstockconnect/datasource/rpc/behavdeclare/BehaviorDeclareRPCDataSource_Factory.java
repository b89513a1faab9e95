/*
 * Builds BehaviorDeclareRPCDataSource objects for Dagger from providers of the auth service and
 * the connection service. create stores the two providers and get resolves both on each call.
 * newInstance then passes them to the constructor, auth service first, so every get returns a new
 * data source.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorDeclareRPCDataSource_Factory implements Factory<BehaviorDeclareRPCDataSource> {
  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  /**
   * Providers are only stored here and nothing is resolved until get, so building the factory
   * needs no live services.
   */
  public BehaviorDeclareRPCDataSource_Factory(Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public BehaviorDeclareRPCDataSource get() {
    return newInstance(authServiceProvider.get(), connectionServiceProvider.get());
  }

  public static BehaviorDeclareRPCDataSource_Factory create(
      Provider<IWtAuthService> authServiceProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new BehaviorDeclareRPCDataSource_Factory(authServiceProvider, connectionServiceProvider);
  }

  public static BehaviorDeclareRPCDataSource newInstance(IWtAuthService authService,
      IConnectionService connectionService) {
    return new BehaviorDeclareRPCDataSource(authService, connectionService);
  }
}
