/*
 * Builds day commission query view models for Dagger. get() reads an IDataRepository from the held
 * provider on every call and passes it to newInstance, so each call returns a new view model.
 * create wraps a provider in a new factory, and newInstance builds the view model straight from a
 * repository already in hand.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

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
    return newInstance(dataRepositoryProvider.get());
  }

  public static BaseDayCommissionQueryViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseDayCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static BaseDayCommissionQueryViewModel newInstance(IDataRepository dataRepository) {
    return new BaseDayCommissionQueryViewModel(dataRepository);
  }
}
