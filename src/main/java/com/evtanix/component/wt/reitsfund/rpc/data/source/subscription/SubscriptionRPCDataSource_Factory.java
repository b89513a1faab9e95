/*
 * Produces SubscriptionRPCDataSource objects from two dependencies, a connection service and an
 * auth service. create stores their providers in a new factory; each get call takes an instance
 * from each provider, connection service first, and passes the pair to newInstance, which
 * constructs the data source.
 */
package com.evtanix.component.wt.reitsfund.rpc.data.source.subscription;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRPCDataSource_Factory implements Factory<SubscriptionRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public SubscriptionRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    // No provider is called in the constructor, so building the factory does not create either
    // service.
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public SubscriptionRPCDataSource get() {
    // Each call builds a separate data source; the services it receives are whatever the providers
    // return on this call.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static SubscriptionRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new SubscriptionRPCDataSource_Factory(connectionServiceProvider, authServiceProvider);
  }

  /**
   * Lets a caller build the data source straight from two services, with no providers involved.
   */
  public static SubscriptionRPCDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService) {
    return new SubscriptionRPCDataSource(connectionService, authService);
  }
}
