/*
 * Creates DayCommissionQueryViewModel instances for Dagger. It resolves the DataRepository
 * provider on every get(), so each call returns a new view model built around whatever repository
 * the provider yields.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayCommissionQueryViewModel_Factory implements Factory<DayCommissionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DayCommissionQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DayCommissionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static DayCommissionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DayCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Shared construction path used by get(). Callers that already hold a DataRepository can build
   * the view model directly here.
   */
  public static DayCommissionQueryViewModel newInstance(DataRepository dataRepository) {
    return new DayCommissionQueryViewModel(dataRepository);
  }
}
