/*
 * Builds StockInfoDetailViewModel for dependency injection. The factory keeps a Provider of
 * DetailRepository, and each get() asks it for a repository and passes that to a new view model.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import com.evtanix.component.wt.bseipo.data.repository.DetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockInfoDetailViewModel_Factory implements Factory<StockInfoDetailViewModel> {
  private final Provider<DetailRepository> repositoryProvider;

  public StockInfoDetailViewModel_Factory(Provider<DetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StockInfoDetailViewModel get() {
    // The provider is asked on every call, so whether view models share a repository depends on
    // how the provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static StockInfoDetailViewModel_Factory create(
      Provider<DetailRepository> repositoryProvider) {
    return new StockInfoDetailViewModel_Factory(repositoryProvider);
  }

  public static StockInfoDetailViewModel newInstance(DetailRepository repository) {
    return new StockInfoDetailViewModel(repository);
  }
}
