/*
 * A Dagger factory for WithdrawalElderViewModel. It keeps providers for the Application, the
 * WithdrawalRepository and a CoroutineDispatcher. On each get() it reads all three and passes them
 * to the constructor.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalElderViewModel_Factory implements Factory<WithdrawalElderViewModel> {
  /**
   * The providers are held rather than their values, so each get() can pick up what the providers
   * currently supply.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public WithdrawalElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WithdrawalElderViewModel get() {
    // The arguments are read in this order: application, repository, then dispatcher. That order
    // matches the parameters of newInstance and of the constructor.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static WithdrawalElderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new WithdrawalElderViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  /**
   * This call involves no providers, so it can build a view model directly from ready values.
   */
  public static WithdrawalElderViewModel newInstance(Application application,
      WithdrawalRepository repository, CoroutineDispatcher dispatcher) {
    return new WithdrawalElderViewModel(application, repository, dispatcher);
  }
}
