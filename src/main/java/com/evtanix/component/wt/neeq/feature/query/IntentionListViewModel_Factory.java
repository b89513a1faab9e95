/*
 * Builds IntentionListViewModel for Dagger. Each get() asks the provider for an IDataRepository
 * and passes it to newInstance, which calls the view model constructor.
 */
package com.evtanix.component.wt.neeq.feature.query;

import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentionListViewModel_Factory implements Factory<IntentionListViewModel> {
  /**
   * Read on each get() rather than at construction, so the repository is resolved only when a view
   * model is built.
   */
  private final Provider<IDataRepository> dataRepositoryProvider;

  public IntentionListViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public IntentionListViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static IntentionListViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new IntentionListViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model without a provider.
   */
  public static IntentionListViewModel newInstance(IDataRepository dataRepository) {
    return new IntentionListViewModel(dataRepository);
  }
}
