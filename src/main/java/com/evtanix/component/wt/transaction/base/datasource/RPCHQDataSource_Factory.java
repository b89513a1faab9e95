/*
 * Dagger factory for RPCHQDataSource, whose only dependency is a connection service. Each get call
 * builds a new data source.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCHQDataSource_Factory implements Factory<RPCHQDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public RPCHQDataSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public RPCHQDataSource get() {
    // The connection provider is queried on every call, so sharing of the connection service
    // follows its binding.
    return newInstance(connectionServiceProvider.get());
  }

  public static RPCHQDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new RPCHQDataSource_Factory(connectionServiceProvider);
  }

  public static RPCHQDataSource newInstance(IConnectionService connectionService) {
    return new RPCHQDataSource(connectionService);
  }
}
