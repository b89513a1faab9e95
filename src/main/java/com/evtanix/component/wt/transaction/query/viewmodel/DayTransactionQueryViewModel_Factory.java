/*
 * Produces DayTransactionQueryViewModel instances on demand for Dagger. The constructor stores the
 * Application and TransactionQueryRepository providers without reading them. Each get() resolves
 * both and forwards the results to newInstance, which calls the view model constructor, so
 * repeated calls return different objects.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayTransactionQueryViewModel_Factory implements Factory<DayTransactionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public DayTransactionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayTransactionQueryViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DayTransactionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    // create() is a static entry point that does the same as the public constructor.
    return new DayTransactionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static DayTransactionQueryViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new DayTransactionQueryViewModel(application, repository);
  }
}
