/*
 * Creates BJSTransactionRepository instances from a provider for the IBJSTransactionDataSource and
 * a provider for the IAccountDataService. create() or the constructor only stores the two
 * providers. get() resolves both on every call and hands them to newInstance, so the repository
 * receives whatever instances the providers' scoping yields.
 */
package com.evtanix.component.wt.transaction.bjs.datasource;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSTransactionRepository_Factory implements Factory<BJSTransactionRepository> {
  private final Provider<IBJSTransactionDataSource> transactionDataSourceProvider;

  private final Provider<IAccountDataService> accountDataSourceProvider;

  public BJSTransactionRepository_Factory(
      Provider<IBJSTransactionDataSource> transactionDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.transactionDataSourceProvider = transactionDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public BJSTransactionRepository get() {
    // The transaction source is fetched first and the account service second, matching the
    // constructor's parameter order. Swapping the two arguments would not compile, because their
    // types differ.
    return newInstance(transactionDataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static BJSTransactionRepository_Factory create(
      Provider<IBJSTransactionDataSource> transactionDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new BJSTransactionRepository_Factory(transactionDataSourceProvider, accountDataSourceProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the repository directly, skipping
   * provider lookup.
   */
  public static BJSTransactionRepository newInstance(
      IBJSTransactionDataSource transactionDataSource, IAccountDataService accountDataSource) {
    return new BJSTransactionRepository(transactionDataSource, accountDataSource);
  }
}
