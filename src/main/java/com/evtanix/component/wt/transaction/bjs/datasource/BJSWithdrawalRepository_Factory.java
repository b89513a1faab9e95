/*
 * Creates BJSWithdrawalRepository instances from two providers. One supplies an
 * IBJSTransactionQueryDataSource from this package, and the other supplies an
 * IWithdrawalDataSource from the withdrawal package. Each get() resolves both providers afresh and
 * passes the results to newInstance, so this repository shares the query data source binding with
 * BJSTransactionQueryRepository.
 */
package com.evtanix.component.wt.transaction.bjs.datasource;

import com.evtanix.component.wt.transaction.withdrawal.datasource.IWithdrawalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSWithdrawalRepository_Factory implements Factory<BJSWithdrawalRepository> {
  private final Provider<IBJSTransactionQueryDataSource> queryDataSourceProvider;

  private final Provider<IWithdrawalDataSource> withdrawalSourceProvider;

  public BJSWithdrawalRepository_Factory(
      Provider<IBJSTransactionQueryDataSource> queryDataSourceProvider,
      Provider<IWithdrawalDataSource> withdrawalSourceProvider) {
    this.queryDataSourceProvider = queryDataSourceProvider;
    this.withdrawalSourceProvider = withdrawalSourceProvider;
  }

  @Override
  public BJSWithdrawalRepository get() {
    // The query source is resolved before the withdrawal source. Each call repeats both lookups.
    return newInstance(queryDataSourceProvider.get(), withdrawalSourceProvider.get());
  }

  public static BJSWithdrawalRepository_Factory create(
      Provider<IBJSTransactionQueryDataSource> queryDataSourceProvider,
      Provider<IWithdrawalDataSource> withdrawalSourceProvider) {
    return new BJSWithdrawalRepository_Factory(queryDataSourceProvider, withdrawalSourceProvider);
  }

  /**
   * The argument order is query source, then withdrawal source, which is the order the repository
   * constructor takes.
   */
  public static BJSWithdrawalRepository newInstance(
      IBJSTransactionQueryDataSource queryDataSource,
      IWithdrawalDataSource withdrawalSource) {
    return new BJSWithdrawalRepository(queryDataSource, withdrawalSource);
  }
}
