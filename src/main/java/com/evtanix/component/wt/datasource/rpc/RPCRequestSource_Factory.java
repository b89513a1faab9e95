/*
 * Builds RPCRequestSource objects for Dagger. Each get() takes a connection service from the
 * stored provider and hands it to newInstance, which calls the constructor.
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
public final class RPCRequestSource_Factory implements Factory<RPCRequestSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCRequestSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCRequestSource get() {
    // The provider is asked anew on each get(), so every request source receives whatever the
    // provider returns at that moment.
    return newInstance(connectionServiceProvider.get());
  }

  public static RPCRequestSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCRequestSource_Factory(connectionServiceProvider);
  }

  // Static entry point for callers that already hold a connection service and need no provider.
  public static RPCRequestSource newInstance(IConnectionService connectionService) {
    return new RPCRequestSource(connectionService);
  }
}
