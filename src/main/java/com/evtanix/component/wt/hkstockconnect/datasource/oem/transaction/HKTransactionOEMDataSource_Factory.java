/*
 * Builds an HKTransactionOEMDataSource for Dagger. get() resolves the connection service provider
 * and passes the result to newInstance().
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKTransactionOEMDataSource_Factory implements Factory<HKTransactionOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public HKTransactionOEMDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public HKTransactionOEMDataSource get() {
    // The provider is read again on every get(), so whether instances share one connection service
    // depends on how the provider is scoped.
    return newInstance(connectionServiceProvider.get());
  }

  public static HKTransactionOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new HKTransactionOEMDataSource_Factory(connectionServiceProvider);
  }

  public static HKTransactionOEMDataSource newInstance(IConnectionService connectionService) {
    return new HKTransactionOEMDataSource(connectionService);
  }
}
