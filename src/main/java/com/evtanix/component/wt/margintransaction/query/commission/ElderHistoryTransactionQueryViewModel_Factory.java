/*
 * Supplies ElderHistoryTransactionQueryViewModel objects to Dagger. The factory keeps only a
 * DataRepository provider and resolves it again in every get() call. Each request therefore yields
 * a new view model, built through newInstance, around the repository the provider returns at that
 * time.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHistoryTransactionQueryViewModel_Factory implements Factory<ElderHistoryTransactionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderHistoryTransactionQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderHistoryTransactionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static ElderHistoryTransactionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new ElderHistoryTransactionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Single construction path. get() passes the resolved repository here, and callers already
   * holding a DataRepository can skip the provider.
   */
  public static ElderHistoryTransactionQueryViewModel newInstance(
      DataRepository dataRepository) {
    return new ElderHistoryTransactionQueryViewModel(dataRepository);
  }
}
