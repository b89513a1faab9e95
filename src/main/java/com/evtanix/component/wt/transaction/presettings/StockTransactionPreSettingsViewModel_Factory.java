/*
 * Builds StockTransactionPreSettingsViewModel from one IAccountDataService. The service is
 * resolved from its Provider on every get() call. create assembles the factory, and newInstance
 * calls the constructor directly with an already-resolved service.
 */
package com.evtanix.component.wt.transaction.presettings;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockTransactionPreSettingsViewModel_Factory implements Factory<StockTransactionPreSettingsViewModel> {
  private final Provider<IAccountDataService> accountDataSourceProvider;

  public StockTransactionPreSettingsViewModel_Factory(
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public StockTransactionPreSettingsViewModel get() {
    // Nothing is cached here, so each call returns a new view model.
    return newInstance(accountDataSourceProvider.get());
  }

  public static StockTransactionPreSettingsViewModel_Factory create(
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new StockTransactionPreSettingsViewModel_Factory(accountDataSourceProvider);
  }

  public static StockTransactionPreSettingsViewModel newInstance(
      IAccountDataService accountDataSource) {
    return new StockTransactionPreSettingsViewModel(accountDataSource);
  }
}
