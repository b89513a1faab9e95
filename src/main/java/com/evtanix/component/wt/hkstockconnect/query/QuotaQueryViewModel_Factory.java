/*
 * Creates QuotaQueryViewModel for Dagger from two stored providers: a coroutine dispatcher and an
 * HKHomeRepository. No Application is passed in. Each get asks both providers for a value and
 * builds a new ViewModel through newInstance.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QuotaQueryViewModel_Factory implements Factory<QuotaQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKHomeRepository> repositoryProvider;

  public QuotaQueryViewModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKHomeRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuotaQueryViewModel get() {
    // Evaluation is left to right, so the dispatcher is fetched before the repository, matching
    // the constructor's parameter order.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static QuotaQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKHomeRepository> repositoryProvider) {
    return new QuotaQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers holding both values, with no providers involved.
   */
  public static QuotaQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      HKHomeRepository repository) {
    return new QuotaQueryViewModel(coroutineDispatcher, repository);
  }
}
