/*
 * Builds HQRPCDataSource objects for Dagger from a single connection service provider. create
 * wraps the provider, get resolves it, and newInstance constructs the data source.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HQRPCDataSource_Factory implements Factory<HQRPCDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public HQRPCDataSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public HQRPCDataSource get() {
    // Resolving on each get rather than when the factory is built means every call creates a
    // separate data source.
    return newInstance(connectionServiceProvider.get());
  }

  public static HQRPCDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new HQRPCDataSource_Factory(connectionServiceProvider);
  }

  public static HQRPCDataSource newInstance(IConnectionService connectionService) {
    return new HQRPCDataSource(connectionService);
  }
}
