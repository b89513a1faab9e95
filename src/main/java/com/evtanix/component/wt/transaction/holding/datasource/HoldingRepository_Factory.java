/*
 * Builds HoldingRepository from an IHoldingDataSource and an IAccountDataService. Each get() call
 * resolves both from their Providers. create assembles the factory, and newInstance calls the
 * constructor directly with resolved values.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingRepository_Factory implements Factory<HoldingRepository> {
  private final Provider<IHoldingDataSource> holdingDataSourceProvider;

  private final Provider<IAccountDataService> accountDataSourceProvider;

  public HoldingRepository_Factory(Provider<IHoldingDataSource> holdingDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.holdingDataSourceProvider = holdingDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public HoldingRepository get() {
    // The data source is resolved before the account service. Both are passed eagerly, unlike the
    // Lazy wrapping that HoldingDataSourceProxy_Factory applies to its data sources.
    return newInstance(holdingDataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static HoldingRepository_Factory create(
      Provider<IHoldingDataSource> holdingDataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new HoldingRepository_Factory(holdingDataSourceProvider, accountDataSourceProvider);
  }

  public static HoldingRepository newInstance(IHoldingDataSource holdingDataSource,
      IAccountDataService accountDataSource) {
    return new HoldingRepository(holdingDataSource, accountDataSource);
  }
}
