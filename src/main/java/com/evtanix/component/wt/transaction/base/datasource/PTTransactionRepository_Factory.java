/*
 * Dagger factory for PTTransactionRepository. It combines an IPTTransactionDataSource with an
 * IAccountDataService and builds a new repository from fresh provider values on every get call.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PTTransactionRepository_Factory implements Factory<PTTransactionRepository> {
  private final Provider<IPTTransactionDataSource> transactionDataSourceProvider;

  /**
   * The field is named for a data source, but it provides the account data service.
   */
  private final Provider<IAccountDataService> accountDataSourceProvider;

  public PTTransactionRepository_Factory(
      Provider<IPTTransactionDataSource> transactionDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.transactionDataSourceProvider = transactionDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public PTTransactionRepository get() {
    // The transaction data source is requested first and the account service second, matching the
    // constructor's parameter order.
    return newInstance(transactionDataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static PTTransactionRepository_Factory create(
      Provider<IPTTransactionDataSource> transactionDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new PTTransactionRepository_Factory(transactionDataSourceProvider, accountDataSourceProvider);
  }

  public static PTTransactionRepository newInstance(IPTTransactionDataSource transactionDataSource,
      IAccountDataService accountDataSource) {
    return new PTTransactionRepository(transactionDataSource, accountDataSource);
  }
}
