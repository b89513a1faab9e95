/*
 * Builds HistoryCommissionQueryViewModel instances for Dagger. The factory holds an Application
 * provider and a TransactionQueryRepository provider. Each get() takes one value from each and
 * forwards them to newInstance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCommissionQueryViewModel_Factory implements Factory<HistoryCommissionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public HistoryCommissionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryCommissionQueryViewModel get() {
    // Both providers are queried on each call, so each call builds a new view model. The
    // repository may be reused across calls only if its provider is scoped that way.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static HistoryCommissionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new HistoryCommissionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * The static entry point lets code that already holds both dependencies build the view model
   * directly. Argument order matches the constructor: the Application first, then the repository.
   */
  public static HistoryCommissionQueryViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new HistoryCommissionQueryViewModel(application, repository);
  }
}
