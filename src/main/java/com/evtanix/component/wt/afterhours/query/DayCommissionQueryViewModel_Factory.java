/*
 * Builds DayCommissionQueryViewModel instances for dependency injection. The two providers are
 * stored at construction, and each get() pulls a repository and the Application from them and
 * passes both to newInstance, which calls the view model's constructor.
 */
package com.evtanix.component.wt.afterhours.query;

import android.app.Application;

import com.evtanix.component.wt.afterhours.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayCommissionQueryViewModel_Factory implements Factory<DayCommissionQueryViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public DayCommissionQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DayCommissionQueryViewModel get() {
    // The providers are queried on every call, so each get() yields a new view model. Java
    // evaluates arguments left to right, so the repository is resolved before the Application.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static DayCommissionQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new DayCommissionQueryViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static DayCommissionQueryViewModel newInstance(QueryRepository repository,
      Application application) {
    return new DayCommissionQueryViewModel(repository, application);
  }
}
