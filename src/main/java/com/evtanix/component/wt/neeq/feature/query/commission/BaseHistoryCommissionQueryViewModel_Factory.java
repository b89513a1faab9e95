/*
 * Builds history commission query view models for Dagger. get() reads an IDataRepository from the
 * held provider on every call and passes it to newInstance, so each call returns a new view model.
 * create wraps a provider in a new factory, and newInstance builds the view model straight from a
 * repository already in hand.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseHistoryCommissionQueryViewModel_Factory implements Factory<BaseHistoryCommissionQueryViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public BaseHistoryCommissionQueryViewModel_Factory(
      Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public BaseHistoryCommissionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static BaseHistoryCommissionQueryViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseHistoryCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static BaseHistoryCommissionQueryViewModel newInstance(IDataRepository dataRepository) {
    return new BaseHistoryCommissionQueryViewModel(dataRepository);
  }
}
