/*
 * Dagger factory that builds the day commission query view model from an IDataRepository provider.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDayCommissionQueryViewModel_Factory implements Factory<BaseDayCommissionQueryViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public BaseDayCommissionQueryViewModel_Factory(
      Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public BaseDayCommissionQueryViewModel get() {
    // The provider is asked again on every call, so each get() builds a new view model. Whether
    // the repository is new too depends on how IDataRepository is bound.
    return newInstance(dataRepositoryProvider.get());
  }

  public static BaseDayCommissionQueryViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseDayCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Builds the view model directly from a given repository, bypassing the provider.
   */
  public static BaseDayCommissionQueryViewModel newInstance(IDataRepository dataRepository) {
    return new BaseDayCommissionQueryViewModel(dataRepository);
  }
}
