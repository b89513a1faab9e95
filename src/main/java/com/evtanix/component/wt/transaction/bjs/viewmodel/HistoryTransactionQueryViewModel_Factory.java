/*
 * Supplies HistoryTransactionQueryViewModel instances from stored providers of an Application and
 * a BJSTransactionQueryRepository. Nothing is looked up at construction. Each get() resolves both
 * providers and passes them to newInstance, the single place the view model is built, so repeated
 * calls give separate objects.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTransactionQueryViewModel_Factory implements Factory<HistoryTransactionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSTransactionQueryRepository> repositoryProvider;

  public HistoryTransactionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryTransactionQueryViewModel get() {
    // A provider that throws does so here, at get() time, not when the factory is created.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static HistoryTransactionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    return new HistoryTransactionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static HistoryTransactionQueryViewModel newInstance(Application application,
      BJSTransactionQueryRepository repository) {
    return new HistoryTransactionQueryViewModel(application, repository);
  }
}
