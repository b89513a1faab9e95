/*
 * Builds ElderPTHoldingViewModel instances for Dagger from a single DataRepository. The
 * constructor stores the repository's Provider, and get() resolves it on each call before passing
 * it to newInstance, which calls the view model's constructor.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderPTHoldingViewModel_Factory implements Factory<ElderPTHoldingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public ElderPTHoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ElderPTHoldingViewModel get() {
    // A fresh view model is built on every call. Whether it shares a repository with others
    // depends on how the DataRepository provider is bound.
    return newInstance(dataRepositoryProvider.get());
  }

  public static ElderPTHoldingViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new ElderPTHoldingViewModel_Factory(dataRepositoryProvider);
  }

  public static ElderPTHoldingViewModel newInstance(DataRepository dataRepository) {
    return new ElderPTHoldingViewModel(dataRepository);
  }
}
