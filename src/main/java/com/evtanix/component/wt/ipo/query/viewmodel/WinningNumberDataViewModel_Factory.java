/*
 * Builds WinningNumberDataViewModel objects for Dagger by pulling a QueryRepository from the
 * injected provider on each get(). The static newInstance does the same construction for callers
 * that already have a repository.
 */
package com.evtanix.component.wt.ipo.query.viewmodel;

import com.evtanix.component.wt.ipo.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WinningNumberDataViewModel_Factory implements Factory<WinningNumberDataViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  public WinningNumberDataViewModel_Factory(Provider<QueryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WinningNumberDataViewModel get() {
    // The provider is asked for a repository on every call; sharing between view models follows
    // that provider's scope, not this factory.
    return newInstance(repositoryProvider.get());
  }

  public static WinningNumberDataViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider) {
    return new WinningNumberDataViewModel_Factory(repositoryProvider);
  }

  public static WinningNumberDataViewModel newInstance(QueryRepository repository) {
    return new WinningNumberDataViewModel(repository);
  }
}
