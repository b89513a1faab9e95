/*
 * Builds an IntegratedViewModel for Dagger. Each get() pulls a DataRepository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.evtanix.component.wt.margintransaction.query.integrated.viewmodel;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegratedViewModel_Factory implements Factory<IntegratedViewModel> {
  /**
   * A provider is held rather than a repository, so each get() asks it again. Whether callers
   * share one repository depends on that provider's scope.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  public IntegratedViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public IntegratedViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static IntegratedViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider) {
    return new IntegratedViewModel_Factory(dataRepositoryProvider);
  }

  public static IntegratedViewModel newInstance(DataRepository dataRepository) {
    return new IntegratedViewModel(dataRepository);
  }
}
