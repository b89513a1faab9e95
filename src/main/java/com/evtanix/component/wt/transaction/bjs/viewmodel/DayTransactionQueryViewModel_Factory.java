/*
 * Constructs DayTransactionQueryViewModel from an Application and a BJSTransactionQueryRepository,
 * each obtained from a stored provider. No dependency is resolved in the constructor. get() asks
 * both providers on every call and passes the results to newInstance, so each call returns a
 * separate view model.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayTransactionQueryViewModel_Factory implements Factory<DayTransactionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSTransactionQueryRepository> repositoryProvider;

  public DayTransactionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayTransactionQueryViewModel get() {
    // The application is requested before the repository, following Java's left-to-right argument
    // evaluation.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DayTransactionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    return new DayTransactionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static DayTransactionQueryViewModel newInstance(Application application,
      BJSTransactionQueryRepository repository) {
    return new DayTransactionQueryViewModel(application, repository);
  }
}
