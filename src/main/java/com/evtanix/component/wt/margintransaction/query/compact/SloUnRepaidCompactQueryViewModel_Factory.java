/*
 * Builds a SloUnRepaidCompactQueryViewModel whose only constructor argument is a DataRepository.
 * get() takes a repository from the stored provider and passes it to newInstance, which calls the
 * constructor. create() just wraps a given provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SloUnRepaidCompactQueryViewModel_Factory implements Factory<SloUnRepaidCompactQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public SloUnRepaidCompactQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SloUnRepaidCompactQueryViewModel get() {
    // The provider is queried on every call, and a new view model is returned each time.
    return newInstance(dataRepositoryProvider.get());
  }

  public static SloUnRepaidCompactQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new SloUnRepaidCompactQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static SloUnRepaidCompactQueryViewModel newInstance(DataRepository dataRepository) {
    return new SloUnRepaidCompactQueryViewModel(dataRepository);
  }
}
