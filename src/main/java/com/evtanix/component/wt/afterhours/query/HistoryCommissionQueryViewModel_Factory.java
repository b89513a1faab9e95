/*
 * Builds HistoryCommissionQueryViewModel instances for dependency injection. The constructor
 * stores the two providers, and each get() draws a repository and the Application from them and
 * hands both to newInstance, which runs the view model's constructor.
 */
package com.evtanix.component.wt.afterhours.query;

import android.app.Application;

import com.evtanix.component.wt.afterhours.data.repository.QueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCommissionQueryViewModel_Factory implements Factory<HistoryCommissionQueryViewModel> {
  private final Provider<QueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public HistoryCommissionQueryViewModel_Factory(Provider<QueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HistoryCommissionQueryViewModel get() {
    // No instance is cached here, so every get() call produces a new view model from fresh
    // provider lookups. The repository provider is consulted before the Application provider, in
    // argument order.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static HistoryCommissionQueryViewModel_Factory create(
      Provider<QueryRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new HistoryCommissionQueryViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static HistoryCommissionQueryViewModel newInstance(QueryRepository repository,
      Application application) {
    return new HistoryCommissionQueryViewModel(repository, application);
  }
}
