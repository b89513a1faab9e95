/*
 * Builds FundRedemptionViewModel instances for Dagger. get() pulls a DataRepository and a
 * CoroutineDispatcher from the two stored providers and passes them to newInstance, which calls
 * the view model constructor. create() only wraps the providers, so no dependency is resolved
 * until get() runs.
 */
package com.evtanix.component.wt.etf.redemption;

import com.evtanix.component.wt.etf.feature.datasource.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FundRedemptionViewModel_Factory implements Factory<FundRedemptionViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FundRedemptionViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FundRedemptionViewModel get() {
    // Each call asks both providers again and builds a new view model; whether the repository and
    // dispatcher are shared depends on how their providers are scoped.
    return newInstance(repositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FundRedemptionViewModel_Factory create(
      Provider<DataRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FundRedemptionViewModel_Factory(repositoryProvider, coroutineDispatcherProvider);
  }

  public static FundRedemptionViewModel newInstance(DataRepository repository,
      CoroutineDispatcher coroutineDispatcher) {
    return new FundRedemptionViewModel(repository, coroutineDispatcher);
  }
}
