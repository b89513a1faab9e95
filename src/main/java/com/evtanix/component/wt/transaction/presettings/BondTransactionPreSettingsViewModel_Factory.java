/*
 * Builds BondTransactionPreSettingsViewModel from one IAccountDataService. The service is resolved
 * from its Provider on each get() call. create assembles the factory, and newInstance runs the
 * constructor directly with a service that is already resolved.
 */
package com.evtanix.component.wt.transaction.presettings;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BondTransactionPreSettingsViewModel_Factory implements Factory<BondTransactionPreSettingsViewModel> {
  private final Provider<IAccountDataService> accountDataSourceProvider;

  public BondTransactionPreSettingsViewModel_Factory(
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public BondTransactionPreSettingsViewModel get() {
    // Nothing is cached here, so each call yields a new view model.
    return newInstance(accountDataSourceProvider.get());
  }

  public static BondTransactionPreSettingsViewModel_Factory create(
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new BondTransactionPreSettingsViewModel_Factory(accountDataSourceProvider);
  }

  public static BondTransactionPreSettingsViewModel newInstance(
      IAccountDataService accountDataSource) {
    return new BondTransactionPreSettingsViewModel(accountDataSource);
  }
}
