/*
 * Builds HistoryWinningDataViewModel objects for Dagger. Each get() call reads a QueryRepository
 * from the injected provider and passes it to the static newInstance. Callers that already hold a
 * repository can call newInstance directly.
 */
package com.evtanix.component.wt.ipo.query.viewmodel;

import com.evtanix.component.wt.ipo.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryWinningDataViewModel_Factory implements Factory<HistoryWinningDataViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  public HistoryWinningDataViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryWinningDataViewModel get() {
    // The provider is queried on every call, so whether view models share a repository depends on
    // how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static HistoryWinningDataViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider) {
    return new HistoryWinningDataViewModel_Factory(repositoryProvider);
  }

  public static HistoryWinningDataViewModel newInstance(QueryRepository repository) {
    return new HistoryWinningDataViewModel(repository);
  }
}
