/*
 * Builds HoldingViewModel instances for Dagger from providers of a Context, a CoroutineDispatcher
 * and an HKHoldingRepository. The constructor and the static create only store the providers. Each
 * get resolves all three providers and hands the results, in constructor order, to newInstance.
 * newInstance can also be called directly with ready values.
 */
package com.evtanix.component.wt.hkstockconnect.holding;

import android.content.Context;

import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKHoldingRepository> repositoryProvider;

  public HoldingViewModel_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKHoldingRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HoldingViewModel get() {
    // Values are fetched anew on each call, so whether view models share a dispatcher or
    // repository depends on each provider's scoping.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static HoldingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKHoldingRepository> repositoryProvider) {
    return new HoldingViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  public static HoldingViewModel newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher, HKHoldingRepository repository) {
    return new HoldingViewModel(context, coroutineDispatcher, repository);
  }
}
