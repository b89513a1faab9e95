/*
 * Creates DayCommissionQueryViewModel objects from an Application provider and a
 * BJSTransactionQueryRepository provider. The constructor only stores the two providers. get()
 * resolves both afresh on each call and hands them to newInstance, so every get() yields a new
 * view model, while create() is the static way the graph obtains the factory.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayCommissionQueryViewModel_Factory implements Factory<DayCommissionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSTransactionQueryRepository> repositoryProvider;

  public DayCommissionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayCommissionQueryViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DayCommissionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BJSTransactionQueryRepository> repositoryProvider) {
    return new DayCommissionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Also callable directly with a hand-built repository, since it does no checks of its own.
   */
  public static DayCommissionQueryViewModel newInstance(Application application,
      BJSTransactionQueryRepository repository) {
    return new DayCommissionQueryViewModel(application, repository);
  }
}
