/*
 * Provides ElderDayTransactionQueryViewModel objects to Dagger. The only state is the
 * DataRepository provider, which get() resolves anew on each call before building a new view model
 * through newInstance.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderDayTransactionQueryViewModel_Factory implements Factory<ElderDayTransactionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderDayTransactionQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderDayTransactionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static ElderDayTransactionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new ElderDayTransactionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Central construction point. get() passes in the resolved repository, and callers holding a
   * DataRepository can use it directly.
   */
  public static ElderDayTransactionQueryViewModel newInstance(DataRepository dataRepository) {
    return new ElderDayTransactionQueryViewModel(dataRepository);
  }
}
