/*
 * Dagger Factory for HistoryDealQueryViewModel, taking providers for a CoroutineDispatcher, the
 * Application and an HKQueryRepository. Each get() reads all three providers and calls
 * newInstance, giving a new view model per call. create() just wraps the providers, and
 * newInstance builds the view model from values already in hand.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryDealQueryViewModel_Factory implements Factory<HistoryDealQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<Application> contextProvider;

  private final Provider<HKQueryRepository> repositoryProvider;

  public HistoryDealQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Application> contextProvider, Provider<HKQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryDealQueryViewModel get() {
    // Unlike the commission factory, the dispatcher comes first; this order must match the
    // HistoryDealQueryViewModel constructor.
    return newInstance(coroutineDispatcherProvider.get(), contextProvider.get(), repositoryProvider.get());
  }

  public static HistoryDealQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Application> contextProvider, Provider<HKQueryRepository> repositoryProvider) {
    return new HistoryDealQueryViewModel_Factory(coroutineDispatcherProvider, contextProvider, repositoryProvider);
  }

  public static HistoryDealQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      Application context, HKQueryRepository repository) {
    // Skips the providers, so the caller is responsible for resolving every dependency.
    return new HistoryDealQueryViewModel(coroutineDispatcher, context, repository);
  }
}
