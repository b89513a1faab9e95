/*
 * Builds an HKWithdrawalsRepository for Dagger from two IQueryOrderDataSource providers, one for
 * the OEM source and one for the RPC source. get() wraps both providers in DoubleCheck.lazy and
 * hands them to newInstance(), so the repository can use either data source without forcing the
 * other to be built.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKWithdrawalsRepository_Factory implements Factory<HKWithdrawalsRepository> {
  private final Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider;

  private final Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider;

  public HKWithdrawalsRepository_Factory(
      Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider,
      Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider) {
    this.queryOrderOEMDatasourceProvider = queryOrderOEMDatasourceProvider;
    this.queryOrderRPCDatasourceProvider = queryOrderRPCDatasourceProvider;
  }

  @Override
  public HKWithdrawalsRepository get() {
    // DoubleCheck.lazy calls the provider at most once per wrapper. Because the wrappers are new
    // on every get(), each repository gets its own cached instances.
    return newInstance(DoubleCheck.lazy(queryOrderOEMDatasourceProvider), DoubleCheck.lazy(queryOrderRPCDatasourceProvider));
  }

  public static HKWithdrawalsRepository_Factory create(
      Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider,
      Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider) {
    return new HKWithdrawalsRepository_Factory(queryOrderOEMDatasourceProvider, queryOrderRPCDatasourceProvider);
  }

  /**
   * This is the direct path for constructing the repository when Lazy handles already exist,
   * without going through the providers.
   */
  public static HKWithdrawalsRepository newInstance(
      Lazy<IQueryOrderDataSource> queryOrderOEMDatasource,
      Lazy<IQueryOrderDataSource> queryOrderRPCDatasource) {
    return new HKWithdrawalsRepository(queryOrderOEMDatasource, queryOrderRPCDatasource);
  }
}
