/*
 * Dagger factory that creates TradeDescriptionViewModel from an HKHomeRepository provider and a
 * CoroutineDispatcher provider. get() draws one value from each provider per call and delegates to
 * newInstance. That static method is also the direct path when both dependencies are already at
 * hand.
 */
package com.evtanix.component.wt.hkstockconnect.description;

import com.evtanix.component.wt.hkstockconnect.datasource.base.home.HKHomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TradeDescriptionViewModel_Factory implements Factory<TradeDescriptionViewModel> {
  private final Provider<HKHomeRepository> homeRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public TradeDescriptionViewModel_Factory(Provider<HKHomeRepository> homeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public TradeDescriptionViewModel get() {
    // A new ViewModel is returned on every call. Any reuse must happen outside this factory.
    return newInstance(homeRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Only stores the providers and does not call them, so no dependency is built until get() runs.
   */
  public static TradeDescriptionViewModel_Factory create(
      Provider<HKHomeRepository> homeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new TradeDescriptionViewModel_Factory(homeRepositoryProvider, coroutineDispatcherProvider);
  }

  public static TradeDescriptionViewModel newInstance(HKHomeRepository homeRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new TradeDescriptionViewModel(homeRepository, coroutineDispatcher);
  }
}
