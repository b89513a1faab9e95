/*
 * Provides DayTransactionQueryViewModel objects to Dagger. Only the DataRepository provider is
 * kept as state, and it is resolved again on each get() call, which then constructs a new view
 * model through newInstance.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayTransactionQueryViewModel_Factory implements Factory<DayTransactionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DayTransactionQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DayTransactionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static DayTransactionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DayTransactionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Single construction point. get() feeds it the resolved repository, and other callers may pass
   * one directly.
   */
  public static DayTransactionQueryViewModel newInstance(DataRepository dataRepository) {
    return new DayTransactionQueryViewModel(dataRepository);
  }
}
