/*
 * Builds HistoryCommissionQueryElderViewModel instances for Dagger. The factory stores a provider
 * for the Application and one for TransactionQueryRepository. On each get() it reads both
 * providers and passes the results to newInstance, which calls the constructor with the
 * Application first.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCommissionQueryElderViewModel_Factory implements Factory<HistoryCommissionQueryElderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public HistoryCommissionQueryElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryCommissionQueryElderViewModel get() {
    // The providers are read on every call, so every get() yields a new view model. Whether the
    // repository is shared depends on the scope behind repositoryProvider.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static HistoryCommissionQueryElderViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new HistoryCommissionQueryElderViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * This is a plain static constructor call. It must list its parameters in the same order as the
   * view model constructor, which takes the Application first and the repository second.
   */
  public static HistoryCommissionQueryElderViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new HistoryCommissionQueryElderViewModel(application, repository);
  }
}
