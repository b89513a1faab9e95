/*
 * Builds HistoryCommissionQueryViewModel from two injected providers, one for the Application and
 * one for the BJSTransactionQueryRepository. The constructor keeps the providers unresolved. get()
 * resolves each once per call and forwards to newInstance, so every call produces a fresh view
 * model.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryCommissionQueryViewModel_Factory implements Factory<HistoryCommissionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSTransactionQueryRepository> repositoryProvider;

  public HistoryCommissionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryCommissionQueryViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static HistoryCommissionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    return new HistoryCommissionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * This is the only call site of the HistoryCommissionQueryViewModel constructor here. It accepts
   * resolved values and checks none of them, so a null repository passes straight through.
   */
  public static HistoryCommissionQueryViewModel newInstance(Application application,
      BJSTransactionQueryRepository repository) {
    return new HistoryCommissionQueryViewModel(application, repository);
  }
}
