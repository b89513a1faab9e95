/*
 * Creates ElderHistoryCommissionQueryViewModel instances for Dagger. It holds a DataRepository
 * provider and resolves it inside each get(), so every call returns a new view model built on
 * whatever repository the provider hands back at that moment.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHistoryCommissionQueryViewModel_Factory implements Factory<ElderHistoryCommissionQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderHistoryCommissionQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderHistoryCommissionQueryViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static ElderHistoryCommissionQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new ElderHistoryCommissionQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * get() delegates here so construction sits in one place. Callers with a ready DataRepository
   * may call it directly.
   */
  public static ElderHistoryCommissionQueryViewModel newInstance(DataRepository dataRepository) {
    return new ElderHistoryCommissionQueryViewModel(dataRepository);
  }
}
