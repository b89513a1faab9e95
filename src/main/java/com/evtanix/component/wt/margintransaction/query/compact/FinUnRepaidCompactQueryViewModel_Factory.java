/*
 * Builds FinUnRepaidCompactQueryViewModel instances for dependency injection. create wraps a
 * DataRepository provider in a factory, and get resolves that provider and passes the repository
 * to newInstance.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinUnRepaidCompactQueryViewModel_Factory implements Factory<FinUnRepaidCompactQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public FinUnRepaidCompactQueryViewModel_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public FinUnRepaidCompactQueryViewModel get() {
    // The provider is asked again on every get, so each call builds a new view model with whatever
    // repository the provider returns at that moment.
    return newInstance(dataRepositoryProvider.get());
  }

  public static FinUnRepaidCompactQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new FinUnRepaidCompactQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static FinUnRepaidCompactQueryViewModel newInstance(DataRepository dataRepository) {
    return new FinUnRepaidCompactQueryViewModel(dataRepository);
  }
}
