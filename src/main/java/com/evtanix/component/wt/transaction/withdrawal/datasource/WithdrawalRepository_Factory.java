/*
 * Supplies WithdrawalRepository objects to Dagger by pairing a transaction query data source with
 * a withdrawal data source. get() pulls one instance from each provider on every call. The static
 * newInstance builds a repository straight from objects the caller already has, and create wraps
 * the two providers.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource;

import com.evtanix.component.wt.transaction.query.datasource.ITransactionQueryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalRepository_Factory implements Factory<WithdrawalRepository> {
  private final Provider<ITransactionQueryDataSource> queryDataSourceProvider;

  private final Provider<IWithdrawalDataSource> withdrawalSourceProvider;

  public WithdrawalRepository_Factory(Provider<ITransactionQueryDataSource> queryDataSourceProvider,
      Provider<IWithdrawalDataSource> withdrawalSourceProvider) {
    this.queryDataSourceProvider = queryDataSourceProvider;
    this.withdrawalSourceProvider = withdrawalSourceProvider;
  }

  @Override
  public WithdrawalRepository get() {
    // Both providers are asked on every call. Whether repositories end up sharing data sources
    // therefore depends only on how those providers are scoped.
    return newInstance(queryDataSourceProvider.get(), withdrawalSourceProvider.get());
  }

  public static WithdrawalRepository_Factory create(
      Provider<ITransactionQueryDataSource> queryDataSourceProvider,
      Provider<IWithdrawalDataSource> withdrawalSourceProvider) {
    return new WithdrawalRepository_Factory(queryDataSourceProvider, withdrawalSourceProvider);
  }

  public static WithdrawalRepository newInstance(ITransactionQueryDataSource queryDataSource,
      IWithdrawalDataSource withdrawalSource) {
    return new WithdrawalRepository(queryDataSource, withdrawalSource);
  }
}
