/*
 * Dagger factory that builds a REITsFirstPageViewModel from a coroutine dispatcher and a
 * REITsFirstPageRepository, each taken from its Provider at the moment get runs.
 */
package com.evtanix.component.wt.reitsfund.firstpage;

import com.evtanix.component.wt.reitsfund.data.source.firstpage.REITsFirstPageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class REITsFirstPageViewModel_Factory implements Factory<REITsFirstPageViewModel> {
  /**
   * Providers are held rather than values, so each get asks them afresh; whether that yields a new
   * object depends on the provider's own scoping.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<REITsFirstPageRepository> repositoryProvider;

  public REITsFirstPageViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<REITsFirstPageRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public REITsFirstPageViewModel get() {
    // Every call builds a new view model; arguments are resolved in constructor order, dispatcher
    // first.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static REITsFirstPageViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<REITsFirstPageRepository> repositoryProvider) {
    return new REITsFirstPageViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, without needing a factory instance.
   */
  public static REITsFirstPageViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      REITsFirstPageRepository repository) {
    return new REITsFirstPageViewModel(coroutineDispatcher, repository);
  }
}
