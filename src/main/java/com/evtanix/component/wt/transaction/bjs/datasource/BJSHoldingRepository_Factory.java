/*
 * Builds a BJSHoldingRepository for Dagger from two stored providers, one for the
 * IBJSHoldingDataSource and one for the IAccountDataService. Nothing is resolved at construction.
 * Each get() call asks both providers again and passes their results to newInstance, which calls
 * the repository constructor.
 */
package com.evtanix.component.wt.transaction.bjs.datasource;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSHoldingRepository_Factory implements Factory<BJSHoldingRepository> {
  private final Provider<IBJSHoldingDataSource> holdingDataSourceProvider;

  private final Provider<IAccountDataService> accountDataSourceProvider;

  public BJSHoldingRepository_Factory(Provider<IBJSHoldingDataSource> holdingDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.holdingDataSourceProvider = holdingDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public BJSHoldingRepository get() {
    // The holding source is resolved before the account service. Whether repeated calls share
    // instances depends only on how those providers are scoped.
    return newInstance(holdingDataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static BJSHoldingRepository_Factory create(
      Provider<IBJSHoldingDataSource> holdingDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new BJSHoldingRepository_Factory(holdingDataSourceProvider, accountDataSourceProvider);
  }

  public static BJSHoldingRepository newInstance(IBJSHoldingDataSource holdingDataSource,
      IAccountDataService accountDataSource) {
    return new BJSHoldingRepository(holdingDataSource, accountDataSource);
  }
}
