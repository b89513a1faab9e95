/*
 * Builds an HKStockConnectHomeOEMDataSource for Dagger. get() resolves the connection service
 * provider and passes the result to newInstance().
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.home;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKStockConnectHomeOEMDataSource_Factory implements Factory<HKStockConnectHomeOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public HKStockConnectHomeOEMDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public HKStockConnectHomeOEMDataSource get() {
    // The provider is read again on every get(), so whether data sources share one connection
    // service depends on how that provider is scoped.
    return newInstance(connectionServiceProvider.get());
  }

  public static HKStockConnectHomeOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new HKStockConnectHomeOEMDataSource_Factory(connectionServiceProvider);
  }

  public static HKStockConnectHomeOEMDataSource newInstance(IConnectionService connectionService) {
    return new HKStockConnectHomeOEMDataSource(connectionService);
  }
}
