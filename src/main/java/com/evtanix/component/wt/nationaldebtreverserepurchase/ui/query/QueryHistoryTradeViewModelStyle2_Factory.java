/*
 * Builds QueryHistoryTradeViewModelStyle2 objects from a repository provider and a
 * CoroutineDispatcher provider. create captures the providers, get resolves both on each call, and
 * newInstance passes them to the constructor. Callers that already hold the dependencies can use
 * newInstance without providers.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QueryHistoryTradeViewModelStyle2_Factory implements Factory<QueryHistoryTradeViewModelStyle2> {
  private final Provider<NdrrRepository> repositoryProvider;

  /**
   * Supplies the dispatcher that the constructor takes as ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public QueryHistoryTradeViewModelStyle2_Factory(Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public QueryHistoryTradeViewModelStyle2 get() {
    // Each call resolves both providers again and constructs a new view model. The argument order
    // must match newInstance: the repository first, then the dispatcher.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static QueryHistoryTradeViewModelStyle2_Factory create(
      Provider<NdrrRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new QueryHistoryTradeViewModelStyle2_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static QueryHistoryTradeViewModelStyle2 newInstance(NdrrRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new QueryHistoryTradeViewModelStyle2(repository, ioDispatcher);
  }
}
