/*
 * Builds RPCConnectStatusListener objects for Dagger. Each get() call takes an IConnectionService
 * from the stored provider and passes it to the constructor through newInstance.
 */
package com.evtanix.component.wt.datasource.rpc;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RPCConnectStatusListener_Factory implements Factory<RPCConnectStatusListener> {
  // Kept as a provider rather than a service, so every get() asks it again; whether that yields
  // the same service each time is up to the provider.
  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCConnectStatusListener_Factory(
      Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCConnectStatusListener get() {
    return newInstance(connectionServiceProvider.get());
  }

  public static RPCConnectStatusListener_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    // Unlike the no-argument factories, create returns a new factory on each call.
    return new RPCConnectStatusListener_Factory(connectionServiceProvider);
  }

  public static RPCConnectStatusListener newInstance(IConnectionService connectionService) {
    return new RPCConnectStatusListener(connectionService);
  }
}
