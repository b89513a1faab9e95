/*
 * Creates DayCommissionQueryElderViewModel instances for Dagger from an Application provider and a
 * TransactionQueryRepository provider. The constructor and create() only keep both providers.
 * get() asks each provider for a value at call time and passes both to newInstance, which calls
 * the view model constructor directly. Every get() therefore returns a separate object.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayCommissionQueryElderViewModel_Factory implements Factory<DayCommissionQueryElderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> repositoryProvider;

  public DayCommissionQueryElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayCommissionQueryElderViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DayCommissionQueryElderViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> repositoryProvider) {
    return new DayCommissionQueryElderViewModel_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Callers that already hold both dependencies can use this without any provider.
   */
  public static DayCommissionQueryElderViewModel newInstance(Application application,
      TransactionQueryRepository repository) {
    return new DayCommissionQueryElderViewModel(application, repository);
  }
}
