/*
 * Dagger factory that builds the history commission query view model from an IDataRepository
 * provider held from construction.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.IDataRepository;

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
    // Each get() asks the provider again and builds a fresh view model. The repository instance it
    // gets depends on the IDataRepository binding.
    return newInstance(dataRepositoryProvider.get());
  }

  public static BaseHistoryCommissionQueryViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new BaseHistoryCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Constructs the view model straight from a repository the caller already has, without the
   * provider.
   */
  public static BaseHistoryCommissionQueryViewModel newInstance(IDataRepository dataRepository) {
    return new BaseHistoryCommissionQueryViewModel(dataRepository);
  }
}
