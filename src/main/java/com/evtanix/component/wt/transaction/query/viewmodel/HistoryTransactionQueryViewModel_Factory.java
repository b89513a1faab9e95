/*
 * Builds HistoryTransactionQueryViewModel instances for Dagger. The factory stores a provider for
 * the Application and one for TransactionQueryRepository. Every get() reads both and passes them
 * to newInstance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTransactionQueryViewModel_Factory implements Factory<HistoryTransactionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public HistoryTransactionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryTransactionQueryViewModel get() {
    // Each call reads both providers again and so returns a new view model. Whether the repository
    // object is shared depends on how repositoryProvider is scoped.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static HistoryTransactionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new HistoryTransactionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * The static helper builds the view model without a factory instance. Its parameter order must
   * stay aligned with the constructor, which takes the Application first and the repository
   * second.
   */
  public static HistoryTransactionQueryViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new HistoryTransactionQueryViewModel(application, repository);
  }
}
