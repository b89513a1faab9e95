/*
 * Builds an HKTransactionRepository from four providers: an OEM and an RPC
 * IHKTransactionDataSource, plus an OEM and an RPC IHQDataSource. It takes the same arguments in
 * the same order as the holding repository's factory. get wraps each provider in a new lazy
 * handle, so every repository it returns has its own cached sources, each created only on first
 * use.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKTransactionRepository_Factory implements Factory<HKTransactionRepository> {
  private final Provider<IHKTransactionDataSource> hkTransactionOEMDatasourceProvider;

  private final Provider<IHKTransactionDataSource> hkTransactionRPCDatasourceProvider;

  /**
   * Order matters here. The fields go to newInstance as transaction OEM, then transaction RPC,
   * then the two IHQDataSource providers in the same OEM-then-RPC order; mixing up two of the same
   * type still compiles.
   */
  private final Provider<IHQDataSource> hqOEMDataSourceProvider;

  private final Provider<IHQDataSource> hqRPCDataSourceProvider;

  public HKTransactionRepository_Factory(
      Provider<IHKTransactionDataSource> hkTransactionOEMDatasourceProvider,
      Provider<IHKTransactionDataSource> hkTransactionRPCDatasourceProvider,
      Provider<IHQDataSource> hqOEMDataSourceProvider,
      Provider<IHQDataSource> hqRPCDataSourceProvider) {
    this.hkTransactionOEMDatasourceProvider = hkTransactionOEMDatasourceProvider;
    this.hkTransactionRPCDatasourceProvider = hkTransactionRPCDatasourceProvider;
    this.hqOEMDataSourceProvider = hqOEMDataSourceProvider;
    this.hqRPCDataSourceProvider = hqRPCDataSourceProvider;
  }

  @Override
  public HKTransactionRepository get() {
    return newInstance(DoubleCheck.lazy(hkTransactionOEMDatasourceProvider), DoubleCheck.lazy(hkTransactionRPCDatasourceProvider), DoubleCheck.lazy(hqOEMDataSourceProvider), DoubleCheck.lazy(hqRPCDataSourceProvider));
  }

  public static HKTransactionRepository_Factory create(
      Provider<IHKTransactionDataSource> hkTransactionOEMDatasourceProvider,
      Provider<IHKTransactionDataSource> hkTransactionRPCDatasourceProvider,
      Provider<IHQDataSource> hqOEMDataSourceProvider,
      Provider<IHQDataSource> hqRPCDataSourceProvider) {
    return new HKTransactionRepository_Factory(hkTransactionOEMDatasourceProvider, hkTransactionRPCDatasourceProvider, hqOEMDataSourceProvider, hqRPCDataSourceProvider);
  }

  /**
   * Static path for callers that already have lazy handles in hand; no provider is involved.
   */
  public static HKTransactionRepository newInstance(
      Lazy<IHKTransactionDataSource> hkTransactionOEMDatasource,
      Lazy<IHKTransactionDataSource> hkTransactionRPCDatasource, Lazy<IHQDataSource> hqOEMDataSource,
      Lazy<IHQDataSource> hqRPCDataSource) {
    return new HKTransactionRepository(hkTransactionOEMDatasource, hkTransactionRPCDatasource, hqOEMDataSource, hqRPCDataSource);
  }
}
