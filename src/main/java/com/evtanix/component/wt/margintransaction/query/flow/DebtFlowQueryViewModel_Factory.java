/*
 * Creates DebtFlowQueryViewModel instances from a DataRepository. get() pulls a repository from
 * the held provider and gives it to newInstance, which calls the constructor. create() builds a
 * factory around a given provider.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebtFlowQueryViewModel_Factory implements Factory<DebtFlowQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public DebtFlowQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DebtFlowQueryViewModel get() {
    // The provider is called again on each get(), and a new view model is constructed every time.
    return newInstance(dataRepositoryProvider.get());
  }

  public static DebtFlowQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new DebtFlowQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static DebtFlowQueryViewModel newInstance(DataRepository dataRepository) {
    return new DebtFlowQueryViewModel(dataRepository);
  }
}
