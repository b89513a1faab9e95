/*
 * Dagger factory that assembles a CommissionQueryViewModel from the Application, a coroutine
 * dispatcher and a QueryRepository. Each value is read from its Provider only when get runs.
 */
package com.evtanix.component.wt.reitsfund.query;

import android.app.Application;

import com.evtanix.component.wt.reitsfund.data.source.query.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CommissionQueryViewModel_Factory implements Factory<CommissionQueryViewModel> {
  /**
   * Supplies the Application that becomes the view model's context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<QueryRepository> repositoryProvider;

  public CommissionQueryViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<QueryRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommissionQueryViewModel get() {
    // Providers are called in constructor argument order, and each call builds a fresh view model.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  /**
   * Builds a new factory on every call, unlike the no-argument factories in this package, which
   * share one instance.
   */
  public static CommissionQueryViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<QueryRepository> repositoryProvider) {
    return new CommissionQueryViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static CommissionQueryViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, QueryRepository repository) {
    return new CommissionQueryViewModel(context, coroutineDispatcher, repository);
  }
}
