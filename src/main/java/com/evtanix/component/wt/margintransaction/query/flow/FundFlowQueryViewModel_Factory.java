/*
 * Creates FundFlowQueryViewModel instances from a DataRepository. get() pulls a repository from
 * the held provider and gives it to newInstance, which calls the constructor. create() builds a
 * factory around a given provider.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundFlowQueryViewModel_Factory implements Factory<FundFlowQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public FundFlowQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public FundFlowQueryViewModel get() {
    // The provider is called again on each get(), and a new view model is built every time.
    return newInstance(dataRepositoryProvider.get());
  }

  public static FundFlowQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new FundFlowQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static FundFlowQueryViewModel newInstance(DataRepository dataRepository) {
    return new FundFlowQueryViewModel(dataRepository);
  }
}
