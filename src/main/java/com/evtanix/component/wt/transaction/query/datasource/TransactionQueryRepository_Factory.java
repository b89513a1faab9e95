/*
 * Hands TransactionQueryRepository instances to Dagger, each built around one
 * ITransactionQueryDataSource taken from the stored provider.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionQueryRepository_Factory implements Factory<TransactionQueryRepository> {
  private final Provider<ITransactionQueryDataSource> dataSourceProvider;

  public TransactionQueryRepository_Factory(
      Provider<ITransactionQueryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TransactionQueryRepository get() {
    // The data source is fetched per call, so which implementation the repository receives, and
    // whether it is shared, is decided by the provider's binding.
    return newInstance(dataSourceProvider.get());
  }

  public static TransactionQueryRepository_Factory create(
      Provider<ITransactionQueryDataSource> dataSourceProvider) {
    return new TransactionQueryRepository_Factory(dataSourceProvider);
  }

  public static TransactionQueryRepository newInstance(ITransactionQueryDataSource dataSource) {
    return new TransactionQueryRepository(dataSource);
  }
}
