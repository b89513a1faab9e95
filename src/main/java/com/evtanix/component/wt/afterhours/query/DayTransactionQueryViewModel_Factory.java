/*
 * Builds DayTransactionQueryViewModel instances for dependency injection. Both providers are kept
 * in fields at construction, and each get() asks them for a repository and the Application and
 * passes the pair to newInstance, which invokes the view model's constructor.
 */
package com.evtanix.component.wt.afterhours.query;

import android.app.Application;

import com.evtanix.component.wt.afterhours.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayTransactionQueryViewModel_Factory implements Factory<DayTransactionQueryViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public DayTransactionQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DayTransactionQueryViewModel get() {
    // Both providers are asked again on every call, so repeated get() calls return distinct view
    // models. The repository is fetched first because Java evaluates arguments left to right.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static DayTransactionQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new DayTransactionQueryViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static DayTransactionQueryViewModel newInstance(QueryRepository repository,
      Application application) {
    return new DayTransactionQueryViewModel(repository, application);
  }
}
