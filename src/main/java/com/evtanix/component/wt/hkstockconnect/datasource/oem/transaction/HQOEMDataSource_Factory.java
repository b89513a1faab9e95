/*
 * Builds an HQOEMDataSource for Dagger. get() resolves the connection service provider and passes
 * the result to newInstance().
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HQOEMDataSource_Factory implements Factory<HQOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public HQOEMDataSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public HQOEMDataSource get() {
    // The provider is resolved eagerly on every get(). Each data source then holds whatever
    // service the provider returned at that moment.
    return newInstance(connectionServiceProvider.get());
  }

  public static HQOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new HQOEMDataSource_Factory(connectionServiceProvider);
  }

  public static HQOEMDataSource newInstance(IConnectionService connectionService) {
    return new HQOEMDataSource(connectionService);
  }
}
