/*
 * Builds an HKHoldingRepository from four providers: an IHKTransactionDataSource and an
 * IHQDataSource, each in an OEM and an RPC variant. The factory keeps the providers, and on every
 * get it wraps each one in a new lazy handle. No data source is built until the repository first
 * uses it.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.holding;

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHQDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKHoldingRepository_Factory implements Factory<HKHoldingRepository> {
  /**
   * The providers are kept in constructor order, and that same order is passed to newInstance and
   * the repository constructor. Swapping two arguments of the same type would still compile, yet
   * it would hand over the OEM source in place of the RPC one.
   */
  private final Provider<IHKTransactionDataSource> hkTransactionOEMDatasourceProvider;

  private final Provider<IHKTransactionDataSource> hkTransactionRPCDatasourceProvider;

  private final Provider<IHQDataSource> hqOEMDataSourceProvider;

  private final Provider<IHQDataSource> hqRPCDataSourceProvider;

  public HKHoldingRepository_Factory(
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
  public HKHoldingRepository get() {
    // Returns a fresh repository on each call. Each DoubleCheck.lazy fetches from its provider at
    // most once, on its first get, and returns that same instance afterwards.
    return newInstance(DoubleCheck.lazy(hkTransactionOEMDatasourceProvider), DoubleCheck.lazy(hkTransactionRPCDatasourceProvider), DoubleCheck.lazy(hqOEMDataSourceProvider), DoubleCheck.lazy(hqRPCDataSourceProvider));
  }

  public static HKHoldingRepository_Factory create(
      Provider<IHKTransactionDataSource> hkTransactionOEMDatasourceProvider,
      Provider<IHKTransactionDataSource> hkTransactionRPCDatasourceProvider,
      Provider<IHQDataSource> hqOEMDataSourceProvider,
      Provider<IHQDataSource> hqRPCDataSourceProvider) {
    return new HKHoldingRepository_Factory(hkTransactionOEMDatasourceProvider, hkTransactionRPCDatasourceProvider, hqOEMDataSourceProvider, hqRPCDataSourceProvider);
  }

  public static HKHoldingRepository newInstance(
      Lazy<IHKTransactionDataSource> hkTransactionOEMDatasource,
      Lazy<IHKTransactionDataSource> hkTransactionRPCDatasource, Lazy<IHQDataSource> hqOEMDataSource,
      Lazy<IHQDataSource> hqRPCDataSource) {
    return new HKHoldingRepository(hkTransactionOEMDatasource, hkTransactionRPCDatasource, hqOEMDataSource, hqRPCDataSource);
  }
}
