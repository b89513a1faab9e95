/*
 * Builds a VoteQueryRepository for Dagger from two IVoteQueryDataSource providers, one for the OEM
 * source and one for the RPC source. create() makes the factory, and get() passes both providers
 * through DoubleCheck.lazy into newInstance(), so neither data source is built until the
 * repository first uses it.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteQueryRepository_Factory implements Factory<VoteQueryRepository> {
  private final Provider<IVoteQueryDataSource> queryOEMDataSourceProvider;

  private final Provider<IVoteQueryDataSource> queryRPCDataSourceProvider;

  public VoteQueryRepository_Factory(
      Provider<IVoteQueryDataSource> queryOEMDataSourceProvider,
      Provider<IVoteQueryDataSource> queryRPCDataSourceProvider) {
    this.queryOEMDataSourceProvider = queryOEMDataSourceProvider;
    this.queryRPCDataSourceProvider = queryRPCDataSourceProvider;
  }

  @Override
  public VoteQueryRepository get() {
    // The Lazy wrappers are new on every get(), so each repository resolves and caches its own
    // instance of each data source.
    return newInstance(DoubleCheck.lazy(queryOEMDataSourceProvider), DoubleCheck.lazy(queryRPCDataSourceProvider));
  }

  public static VoteQueryRepository_Factory create(
      Provider<IVoteQueryDataSource> queryOEMDataSourceProvider,
      Provider<IVoteQueryDataSource> queryRPCDataSourceProvider) {
    return new VoteQueryRepository_Factory(queryOEMDataSourceProvider, queryRPCDataSourceProvider);
  }

  public static VoteQueryRepository newInstance(
      Lazy<IVoteQueryDataSource> queryOEMDataSource,
      Lazy<IVoteQueryDataSource> queryRPCDataSource) {
    return new VoteQueryRepository(queryOEMDataSource, queryRPCDataSource);
  }
}
