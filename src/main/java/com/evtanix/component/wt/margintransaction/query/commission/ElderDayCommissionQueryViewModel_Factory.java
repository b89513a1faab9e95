/*
 * Builds ElderDayCommissionQueryViewModel instances for Dagger. It stores a DataRepository
 * provider and calls it on each get(), so every request gets a new view model wired to whatever
 * repository the provider currently returns.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderDayCommissionQueryViewModel_Factory implements Factory<ElderDayCommissionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderDayCommissionQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderDayCommissionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static ElderDayCommissionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new ElderDayCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * get() routes construction through here. Code that already holds a DataRepository can call it
   * directly without a Provider.
   */
  public static ElderDayCommissionQueryViewModel newInstance(DataRepository dataRepository) {
    return new ElderDayCommissionQueryViewModel(dataRepository);
  }
}
