package com.evtanix.component.wt.blocktrade.query.market;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each get() reads the repository, application and IO dispatcher from their providers and returns
 * a new view model. Nothing is cached here.
 */
public final class MarketQueryViewModel_Factory implements Factory<MarketQueryViewModel> {
  private final Provider<MarketQueryRepository> marketQueryRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MarketQueryViewModel_Factory(Provider<MarketQueryRepository> marketQueryRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.marketQueryRepositoryProvider = marketQueryRepositoryProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MarketQueryViewModel get() {
    return newInstance(marketQueryRepositoryProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  public static MarketQueryViewModel_Factory create(
      Provider<MarketQueryRepository> marketQueryRepositoryProvider,
      Provider<Application> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MarketQueryViewModel_Factory(marketQueryRepositoryProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Arguments follow the constructor order: repository, application context, IO dispatcher. A
   * different dispatcher can be passed in here.
   */
  public static MarketQueryViewModel newInstance(MarketQueryRepository marketQueryRepository,
      Application context, CoroutineDispatcher ioDispatcher) {
    return new MarketQueryViewModel(marketQueryRepository, context, ioDispatcher);
  }
}
