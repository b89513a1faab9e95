/*
 * Builds a SloRepaidCompactQueryViewModel from a DataRepository. get() pulls a repository from the
 * held provider and hands it to newInstance, which calls the constructor. create() only wraps a
 * provider in a new factory.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SloRepaidCompactQueryViewModel_Factory implements Factory<SloRepaidCompactQueryViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public SloRepaidCompactQueryViewModel_Factory(
      Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SloRepaidCompactQueryViewModel get() {
    // Each call asks the provider again and returns a fresh view model, because this factory keeps
    // no cached instance.
    return newInstance(dataRepositoryProvider.get());
  }

  public static SloRepaidCompactQueryViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new SloRepaidCompactQueryViewModel_Factory(dataRepositoryProvider);
  }

  public static SloRepaidCompactQueryViewModel newInstance(DataRepository dataRepository) {
    return new SloRepaidCompactQueryViewModel(dataRepository);
  }
}
