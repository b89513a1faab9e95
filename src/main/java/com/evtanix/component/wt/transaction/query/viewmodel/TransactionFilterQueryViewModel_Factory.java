/*
 * Builds TransactionFilterQueryViewModel instances for Dagger. The factory keeps a provider for
 * the Application and one for TransactionQueryRepository. On each get() it pulls a value from both
 * and passes them to newInstance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionFilterQueryViewModel_Factory implements Factory<TransactionFilterQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public TransactionFilterQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransactionFilterQueryViewModel get() {
    // Both providers are read every time, so each get() returns a new view model. The repository
    // may be shared only if repositoryProvider is scoped to reuse it.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static TransactionFilterQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new TransactionFilterQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * The static constructor wrapper serves callers that already hold both dependencies. Its
   * argument order, the Application then the repository, matches the view model constructor.
   */
  public static TransactionFilterQueryViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new TransactionFilterQueryViewModel(application, repository);
  }
}
