/*
 * Builds RPCTransactionInitHandler objects, each needing an IConnectionService that is looked up
 * from the stored Provider only when get() runs.
 */
package com.evtanix.component.wt.transaction.transaction;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCTransactionInitHandler_Factory implements Factory<RPCTransactionInitHandler> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCTransactionInitHandler_Factory(
      Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCTransactionInitHandler get() {
    // The provider is asked again on each call, so whether handlers share one connection service
    // depends on how that provider is bound.
    return newInstance(connectionServiceProvider.get());
  }

  public static RPCTransactionInitHandler_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCTransactionInitHandler_Factory(connectionServiceProvider);
  }

  public static RPCTransactionInitHandler newInstance(IConnectionService connectionService) {
    return new RPCTransactionInitHandler(connectionService);
  }
}
