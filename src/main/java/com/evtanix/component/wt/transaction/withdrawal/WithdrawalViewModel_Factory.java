/*
 * A Dagger factory for WithdrawalViewModel. It keeps providers for the Application, the
 * WithdrawalRepository and a CoroutineDispatcher. On each get() it reads all three and passes them
 * to the view model constructor.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  /**
   * The providers are stored rather than their values, so every get() asks them again.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public WithdrawalViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // The arguments are read in this order: application, repository, then dispatcher. That order
    // matches the parameters of newInstance and of the constructor.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static WithdrawalViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new WithdrawalViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  /**
   * This call involves no providers, so it builds a view model straight from values the caller
   * already holds.
   */
  public static WithdrawalViewModel newInstance(Application application,
      WithdrawalRepository repository, CoroutineDispatcher dispatcher) {
    return new WithdrawalViewModel(application, repository, dispatcher);
  }
}
