/*
 * Builds FundSubscriptionCancelViewModel objects for Dagger. get() reads the CoroutineDispatcher
 * provider and then the DataRepository provider, and hands both to newInstance, which calls the
 * constructor, so every call returns a new view model.
 */
package com.evtanix.component.wt.etf.cancel;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FundSubscriptionCancelViewModel_Factory implements Factory<FundSubscriptionCancelViewModel> {
  // Same dependency pair as FundCancelViewModel_Factory, in the same constructor order.
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<DataRepository> repositoryProvider;

  public FundSubscriptionCancelViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<DataRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FundSubscriptionCancelViewModel get() {
    // Providers are read on each call, and the factory keeps no built view model; any caching
    // happens in whatever calls get().
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static FundSubscriptionCancelViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<DataRepository> repositoryProvider) {
    return new FundSubscriptionCancelViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  // Callers holding a dispatcher and a repository can build the view model here without providers.
  public static FundSubscriptionCancelViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      DataRepository repository) {
    return new FundSubscriptionCancelViewModel(coroutineDispatcher, repository);
  }
}
