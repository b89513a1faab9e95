/*
 * Builds REITsFirstPageRPCDataSource objects from a connection service and an auth service, both
 * taken from providers kept by the factory. create wraps the two providers in a new factory, get
 * asks each provider for an instance and hands them to newInstance, and newInstance calls the data
 * source constructor directly.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.firstpage;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class REITsFirstPageRPCDataSource_Factory implements Factory<REITsFirstPageRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public REITsFirstPageRPCDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // The providers are stored and not called here, so no service is obtained until get runs.
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public REITsFirstPageRPCDataSource get() {
    // Both providers are queried on each call, so each get builds a new data source with whatever
    // instances the providers return at that moment; the connection service is requested first.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static REITsFirstPageRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new REITsFirstPageRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static so a caller that already holds both services can build the data source without any
   * providers.
   */
  public static REITsFirstPageRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new REITsFirstPageRPCDataSource(connectionService, authService);
  }
}
