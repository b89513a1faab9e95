/*
 * Dagger factory that assembles a DealQueryViewModel from the Application, a coroutine dispatcher
 * and a QueryRepository. All three are resolved from Providers each time get runs.
 */
package com.evtanix.component.wt.reitsfund.query;

import android.app.Application;

import com.evtanix.component.wt.reitsfund.data.source.query.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DealQueryViewModel_Factory implements Factory<DealQueryViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Repository provider; the view model receives the resolved repository as its third constructor
   * argument.
   */
  private final Provider<QueryRepository> mRepositoryProvider;

  public DealQueryViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<QueryRepository> mRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public DealQueryViewModel get() {
    // Resolves providers in constructor order, giving a new view model per call.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), mRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call; the providers are kept, not resolved, until get.
   */
  public static DealQueryViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<QueryRepository> mRepositoryProvider) {
    return new DealQueryViewModel_Factory(contextProvider, coroutineDispatcherProvider, mRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from resolved dependencies, with no factory needed.
   */
  public static DealQueryViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, QueryRepository mRepository) {
    return new DealQueryViewModel(context, coroutineDispatcher, mRepository);
  }
}
