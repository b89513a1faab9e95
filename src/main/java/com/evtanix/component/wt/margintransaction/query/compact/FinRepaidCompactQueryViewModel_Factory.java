/*
 * Builds FinRepaidCompactQueryViewModel instances for dependency injection. create wraps a
 * DataRepository provider in a factory, and get resolves that provider and passes the repository
 * to newInstance.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinRepaidCompactQueryViewModel_Factory implements Factory<FinRepaidCompactQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public FinRepaidCompactQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public FinRepaidCompactQueryViewModel get() {
    // The provider is asked again on every get, so each call builds a new view model with whatever
    // repository the provider returns at that moment.
    return newInstance(dataRepositoryProvider.get());
  }

  public static FinRepaidCompactQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new FinRepaidCompactQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static FinRepaidCompactQueryViewModel newInstance(DataRepository dataRepository) {
    return new FinRepaidCompactQueryViewModel(dataRepository);
  }
}
