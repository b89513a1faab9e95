/*
 * Supplies BJSTransactionQueryRepository instances by taking one IBJSTransactionQueryDataSource
 * from the stored provider on each get() call and passing it to the constructor through
 * newInstance.
 */
package com.evtanix.component.wt.transaction.bjs.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSTransactionQueryRepository_Factory implements Factory<BJSTransactionQueryRepository> {
  private final Provider<IBJSTransactionQueryDataSource> dataSourceProvider;

  public BJSTransactionQueryRepository_Factory(
      Provider<IBJSTransactionQueryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BJSTransactionQueryRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static BJSTransactionQueryRepository_Factory create(
      Provider<IBJSTransactionQueryDataSource> dataSourceProvider) {
    return new BJSTransactionQueryRepository_Factory(dataSourceProvider);
  }

  /**
   * Builds the repository from a data source that is already resolved, with no provider involved.
   * get() delegates here, so both routes construct it the same way.
   */
  public static BJSTransactionQueryRepository newInstance(
      IBJSTransactionQueryDataSource dataSource) {
    return new BJSTransactionQueryRepository(dataSource);
  }
}
