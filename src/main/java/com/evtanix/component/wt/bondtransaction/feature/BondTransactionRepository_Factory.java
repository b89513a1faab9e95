/*
 * Builds a BondTransactionRepository from two IBondTransactionDataSource providers, one per data
 * source variant. Each provider is wrapped in a Lazy, so neither data source is created while the
 * repository is being built. A source is created only when the repository first calls get on its
 * Lazy.
 */
package com.evtanix.component.wt.bondtransaction.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BondTransactionRepository_Factory implements Factory<BondTransactionRepository> {
  private final Provider<IBondTransactionDataSource> oemDataSourceProvider;

  private final Provider<IBondTransactionDataSource> rpcDataSourceProvider;

  public BondTransactionRepository_Factory(
      Provider<IBondTransactionDataSource> oemDataSourceProvider,
      Provider<IBondTransactionDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public BondTransactionRepository get() {
    // DoubleCheck.lazy creates fresh Lazy wrappers on every call. Each repository therefore gets
    // its own pair, and each wrapper calls its provider at most once before reusing that value.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static BondTransactionRepository_Factory create(
      Provider<IBondTransactionDataSource> oemDataSourceProvider,
      Provider<IBondTransactionDataSource> rpcDataSourceProvider) {
    return new BondTransactionRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  /**
   * This overload takes ready Lazy values, so callers control when, or whether, each data source
   * is ever built.
   */
  public static BondTransactionRepository newInstance(
      Lazy<IBondTransactionDataSource> oemDataSource,
      Lazy<IBondTransactionDataSource> rpcDataSource) {
    return new BondTransactionRepository(oemDataSource, rpcDataSource);
  }
}
