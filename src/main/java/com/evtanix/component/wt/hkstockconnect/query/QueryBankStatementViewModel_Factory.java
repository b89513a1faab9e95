/*
 * Builds QueryBankStatementViewModel instances for Dagger from three providers kept in fields: the
 * Application, a coroutine dispatcher and an HKQueryRepository. Each get call takes one value from
 * each provider and hands them to newInstance, which calls the constructor. Every get therefore
 * returns a new ViewModel object.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.HKQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QueryBankStatementViewModel_Factory implements Factory<QueryBankStatementViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKQueryRepository> repositoryProvider;

  public QueryBankStatementViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryBankStatementViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // dispatcher, repository. That order must match the constructor's parameter order.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static QueryBankStatementViewModel_Factory create(
      Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKQueryRepository> repositoryProvider) {
    return new QueryBankStatementViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static route for callers that already hold all three values; it skips the providers and only
   * calls the constructor.
   */
  public static QueryBankStatementViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, HKQueryRepository repository) {
    return new QueryBankStatementViewModel(context, coroutineDispatcher, repository);
  }
}
