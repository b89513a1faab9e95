/*
 * Dagger Factory that builds a HistoryCommissionQueryViewModel from three providers: the
 * Application, a CoroutineDispatcher and an HKQueryRepository. get() resolves each provider on
 * every call and passes the values to newInstance, so each call returns a new view model. create()
 * wraps the given providers, and newInstance builds one directly from ready values.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HistoryCommissionQueryViewModel_Factory implements Factory<HistoryCommissionQueryViewModel> {
  /**
   * Held unresolved until get() runs.
   */
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKQueryRepository> repositoryProvider;

  public HistoryCommissionQueryViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryCommissionQueryViewModel get() {
    // Argument order must match the view model constructor: context, dispatcher, repository.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static HistoryCommissionQueryViewModel_Factory create(
      Provider<Application> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    return new HistoryCommissionQueryViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  public static HistoryCommissionQueryViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, HKQueryRepository repository) {
    // Bypasses the providers entirely; callers must supply already-resolved dependencies.
    return new HistoryCommissionQueryViewModel(context, coroutineDispatcher, repository);
  }
}
