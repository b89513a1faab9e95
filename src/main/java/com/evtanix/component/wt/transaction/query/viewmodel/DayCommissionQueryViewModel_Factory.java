/*
 * Supplies DayCommissionQueryViewModel objects by combining an Application and a
 * TransactionQueryRepository taken from two stored providers. Nothing is created in the
 * constructor or in create(). The work happens in get(), which queries both providers and hands
 * off to newInstance, so every call produces a distinct view model.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayCommissionQueryViewModel_Factory implements Factory<DayCommissionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public DayCommissionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayCommissionQueryViewModel get() {
    // The providers are read on each call, so any scoping of the repository is decided by its
    // provider, not here.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DayCommissionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new DayCommissionQueryViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static DayCommissionQueryViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new DayCommissionQueryViewModel(application, repository);
  }
}
