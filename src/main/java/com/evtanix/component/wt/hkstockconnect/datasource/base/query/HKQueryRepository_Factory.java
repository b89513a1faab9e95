/*
 * Builds an HKQueryRepository from OEM and RPC order-query data-source providers. It hands the
 * repository lazy handles, so neither source is created before its first use.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.query;

import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.IQueryOrderDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKQueryRepository_Factory implements Factory<HKQueryRepository> {
  private final Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider;

  /**
   * This provider has the same type as the OEM one, so the two are told apart only by position.
   * create, get and newInstance all keep the order OEM, then RPC.
   */
  private final Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider;

  public HKQueryRepository_Factory(
      Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider,
      Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider) {
    this.queryOrderOEMDatasourceProvider = queryOrderOEMDatasourceProvider;
    this.queryOrderRPCDatasourceProvider = queryOrderRPCDatasourceProvider;
  }

  @Override
  public HKQueryRepository get() {
    return newInstance(DoubleCheck.lazy(queryOrderOEMDatasourceProvider), DoubleCheck.lazy(queryOrderRPCDatasourceProvider));
  }

  public static HKQueryRepository_Factory create(
      Provider<IQueryOrderDataSource> queryOrderOEMDatasourceProvider,
      Provider<IQueryOrderDataSource> queryOrderRPCDatasourceProvider) {
    return new HKQueryRepository_Factory(queryOrderOEMDatasourceProvider, queryOrderRPCDatasourceProvider);
  }

  /**
   * Takes lazy handles directly, for callers that already hold them; get builds its handles from
   * the stored providers.
   */
  public static HKQueryRepository newInstance(
      Lazy<IQueryOrderDataSource> queryOrderOEMDatasource,
      Lazy<IQueryOrderDataSource> queryOrderRPCDatasource) {
    return new HKQueryRepository(queryOrderOEMDatasource, queryOrderRPCDatasource);
  }
}
