/*
 * Builds HistoryCommissionQueryViewModel for Dagger. get() takes a DataRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCommissionQueryViewModel_Factory implements Factory<HistoryCommissionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public HistoryCommissionQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public HistoryCommissionQueryViewModel get() {
    // Queries the provider on every call, so each get() builds a new view model. Whether the
    // repository is shared depends on the provider's scope.
    return newInstance(dataRepositoryProvider.get());
  }

  public static HistoryCommissionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    // Each call wraps the given provider in a new factory.
    return new HistoryCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Builds a view model from a repository already in hand, without going through the provider.
   */
  public static HistoryCommissionQueryViewModel newInstance(DataRepository dataRepository) {
    return new HistoryCommissionQueryViewModel(dataRepository);
  }
}
