/*
 * Builds a VoteDeclareRepository for Dagger from two IVoteDeclareDataSource providers, one for the
 * OEM source and one for the RPC source. get() wraps each provider in DoubleCheck.lazy, so neither
 * data source is built until the repository first asks for it, and newInstance() then runs the
 * constructor.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDeclareRepository_Factory implements Factory<VoteDeclareRepository> {
  private final Provider<IVoteDeclareDataSource> oemDataSourceProvider;

  private final Provider<IVoteDeclareDataSource> rpcDataSourceProvider;

  public VoteDeclareRepository_Factory(
      Provider<IVoteDeclareDataSource> oemDataSourceProvider,
      Provider<IVoteDeclareDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public VoteDeclareRepository get() {
    // Each get() makes a new pair of Lazy wrappers, so each repository caches its own data sources
    // and does not share them with other repositories.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static VoteDeclareRepository_Factory create(
      Provider<IVoteDeclareDataSource> oemDataSourceProvider,
      Provider<IVoteDeclareDataSource> rpcDataSourceProvider) {
    return new VoteDeclareRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static VoteDeclareRepository newInstance(
      Lazy<IVoteDeclareDataSource> oemDataSource, Lazy<IVoteDeclareDataSource> rpcDataSource) {
    return new VoteDeclareRepository(oemDataSource, rpcDataSource);
  }
}
