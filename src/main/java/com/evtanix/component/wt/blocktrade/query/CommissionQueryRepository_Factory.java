/*
 * Builds CommissionQueryRepository from two providers of the same interface,
 * ICommissionQueryDataSource: one for the OEM source and one for the RPC source. Each get() call
 * resolves both providers and passes them to newInstance() in that fixed order. Unlike the
 * no-argument factories, create() builds a new factory on every call.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommissionQueryRepository_Factory implements Factory<CommissionQueryRepository> {
  private final Provider<ICommissionQueryDataSource> oemCommissionQueryDataSourceProvider;

  private final Provider<ICommissionQueryDataSource> rpcCommissionQueryDataSourceProvider;

  public CommissionQueryRepository_Factory(
      Provider<ICommissionQueryDataSource> oemCommissionQueryDataSourceProvider,
      Provider<ICommissionQueryDataSource> rpcCommissionQueryDataSourceProvider) {
    this.oemCommissionQueryDataSourceProvider = oemCommissionQueryDataSourceProvider;
    this.rpcCommissionQueryDataSourceProvider = rpcCommissionQueryDataSourceProvider;
  }

  @Override
  public CommissionQueryRepository get() {
    // Both parameters have the same type, so the compiler cannot catch a swap: the OEM provider
    // must stay first and the RPC provider second, or each source lands in the other's slot.
    return newInstance(oemCommissionQueryDataSourceProvider.get(), rpcCommissionQueryDataSourceProvider.get());
  }

  public static CommissionQueryRepository_Factory create(
      Provider<ICommissionQueryDataSource> oemCommissionQueryDataSourceProvider,
      Provider<ICommissionQueryDataSource> rpcCommissionQueryDataSourceProvider) {
    return new CommissionQueryRepository_Factory(oemCommissionQueryDataSourceProvider, rpcCommissionQueryDataSourceProvider);
  }

  public static CommissionQueryRepository newInstance(
      ICommissionQueryDataSource oemCommissionQueryDataSource,
      ICommissionQueryDataSource rpcCommissionQueryDataSource) {
    return new CommissionQueryRepository(oemCommissionQueryDataSource, rpcCommissionQueryDataSource);
  }
}
