/*
 * Builds QueryTodayWtViewModel objects from a single CancelOrderRepository provider. create stores
 * the provider, and get resolves it on every call and passes it to newInstance, which runs the
 * constructor.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryTodayWtViewModel_Factory implements Factory<QueryTodayWtViewModel> {
  private final Provider<CancelOrderRepository> repositoryProvider;

  public QueryTodayWtViewModel_Factory(Provider<CancelOrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryTodayWtViewModel get() {
    // Yields a new view model on each call, because newInstance always constructs one.
    return newInstance(repositoryProvider.get());
  }

  public static QueryTodayWtViewModel_Factory create(
      Provider<CancelOrderRepository> repositoryProvider) {
    return new QueryTodayWtViewModel_Factory(repositoryProvider);
  }

  public static QueryTodayWtViewModel newInstance(CancelOrderRepository repository) {
    return new QueryTodayWtViewModel(repository);
  }
}
