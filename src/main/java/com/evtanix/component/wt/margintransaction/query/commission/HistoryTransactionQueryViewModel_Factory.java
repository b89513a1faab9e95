/*
 * Builds HistoryTransactionQueryViewModel for Dagger. get() takes a DataRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTransactionQueryViewModel_Factory implements Factory<HistoryTransactionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public HistoryTransactionQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public HistoryTransactionQueryViewModel get() {
    // Queries the provider on every call, so each get() builds a new view model. Whether the
    // repository is shared depends on the provider's scope.
    return newInstance(dataRepositoryProvider.get());
  }

  public static HistoryTransactionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    // Each call wraps the given provider in a new factory.
    return new HistoryTransactionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Builds a view model from a repository already in hand, without going through the provider.
   */
  public static HistoryTransactionQueryViewModel newInstance(DataRepository dataRepository) {
    return new HistoryTransactionQueryViewModel(dataRepository);
  }
}
