/*
 * Builds an HKHomeRepository from an OEM and an RPC home data-source provider. Creation of each
 * source is deferred until the repository first reads it through a lazy handle.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.home;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKHomeRepository_Factory implements Factory<HKHomeRepository> {
  private final Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeOEMDataSourceProvider;

  /**
   * Both providers share one type, so only argument position tells the OEM and RPC sources apart
   * in create, the constructor and newInstance.
   */
  private final Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeRPCDataSourceProvider;

  public HKHomeRepository_Factory(
      Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeOEMDataSourceProvider,
      Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeRPCDataSourceProvider) {
    this.hkStockConnectHomeOEMDataSourceProvider = hkStockConnectHomeOEMDataSourceProvider;
    this.hkStockConnectHomeRPCDataSourceProvider = hkStockConnectHomeRPCDataSourceProvider;
  }

  @Override
  public HKHomeRepository get() {
    // Each call returns a new repository with new lazy wrappers, so a cached source lasts only for
    // the repository that holds it.
    return newInstance(DoubleCheck.lazy(hkStockConnectHomeOEMDataSourceProvider), DoubleCheck.lazy(hkStockConnectHomeRPCDataSourceProvider));
  }

  public static HKHomeRepository_Factory create(
      Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeOEMDataSourceProvider,
      Provider<IHKStockConnectHomeDataSource> hkStockConnectHomeRPCDataSourceProvider) {
    return new HKHomeRepository_Factory(hkStockConnectHomeOEMDataSourceProvider, hkStockConnectHomeRPCDataSourceProvider);
  }

  public static HKHomeRepository newInstance(
      Lazy<IHKStockConnectHomeDataSource> hkStockConnectHomeOEMDataSource,
      Lazy<IHKStockConnectHomeDataSource> hkStockConnectHomeRPCDataSource) {
    return new HKHomeRepository(hkStockConnectHomeOEMDataSource, hkStockConnectHomeRPCDataSource);
  }
}
