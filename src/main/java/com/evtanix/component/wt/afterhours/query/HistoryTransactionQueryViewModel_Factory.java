/*
 * Builds HistoryTransactionQueryViewModel instances for dependency injection. The two providers
 * are saved at construction, and each get() requests a repository and the Application from them
 * and forwards both to newInstance, which calls the view model's constructor directly.
 */
package com.evtanix.component.wt.afterhours.query;

import android.app.Application;

import com.evtanix.component.wt.afterhours.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTransactionQueryViewModel_Factory implements Factory<HistoryTransactionQueryViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public HistoryTransactionQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HistoryTransactionQueryViewModel get() {
    // Nothing is cached, so each get() returns a new view model built from fresh provider results.
    // Because Java evaluates arguments left to right, the repository is obtained before the
    // Application.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static HistoryTransactionQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new HistoryTransactionQueryViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static HistoryTransactionQueryViewModel newInstance(QueryRepository repository,
      Application application) {
    return new HistoryTransactionQueryViewModel(repository, application);
  }
}
