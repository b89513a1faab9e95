/*
 * Builds FlashOrderWithdrawalElderViewModel instances for Dagger from three providers, one each
 * for the Application, the WithdrawalRepository and the CoroutineDispatcher. Each call to get()
 * pulls a value from every provider and hands all three to newInstance, so whether a dependency is
 * shared between instances depends on how its provider is scoped, not on this class.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FlashOrderWithdrawalElderViewModel_Factory implements Factory<FlashOrderWithdrawalElderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FlashOrderWithdrawalElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlashOrderWithdrawalElderViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static FlashOrderWithdrawalElderViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // create only stores the providers; nothing is resolved until get() is called.
    return new FlashOrderWithdrawalElderViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  public static FlashOrderWithdrawalElderViewModel newInstance(Application application,
      WithdrawalRepository repository, CoroutineDispatcher dispatcher) {
    // Static, so a caller that already holds the three dependencies can build the view model
    // directly, without any providers.
    return new FlashOrderWithdrawalElderViewModel(application, repository, dispatcher);
  }
}
