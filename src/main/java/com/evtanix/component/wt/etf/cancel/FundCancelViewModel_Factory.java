/*
 * Builds FundCancelViewModel objects for Dagger from a CoroutineDispatcher provider and a
 * DataRepository provider. get() reads both, dispatcher first, and passes them to newInstance,
 * which calls the view model constructor, so each get() yields a new view model.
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
public final class FundCancelViewModel_Factory implements Factory<FundCancelViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<DataRepository> repositoryProvider;

  public FundCancelViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<DataRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FundCancelViewModel get() {
    // Nothing is cached: two get() calls give two view models, each built from fresh provider
    // reads.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static FundCancelViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<DataRepository> repositoryProvider) {
    return new FundCancelViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  // No checks are applied, so the arguments go to the constructor as given.
  public static FundCancelViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      DataRepository repository) {
    return new FundCancelViewModel(coroutineDispatcher, repository);
  }
}
