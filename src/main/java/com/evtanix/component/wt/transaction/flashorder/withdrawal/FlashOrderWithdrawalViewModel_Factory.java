/*
 * Supplies FlashOrderWithdrawalViewModel to Dagger by drawing an Application, a
 * WithdrawalRepository and a CoroutineDispatcher from their providers on every get() and passing
 * them to newInstance. It takes the same three dependencies, in the same order, as
 * FlashOrderWithdrawalElderViewModel_Factory.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FlashOrderWithdrawalViewModel_Factory implements Factory<FlashOrderWithdrawalViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FlashOrderWithdrawalViewModel_Factory(Provider<Application> applicationProvider,
      Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlashOrderWithdrawalViewModel get() {
    // Each provider is asked anew on every call, so whether the same repository or dispatcher
    // comes back depends on how that provider is scoped.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static FlashOrderWithdrawalViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<WithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FlashOrderWithdrawalViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  public static FlashOrderWithdrawalViewModel newInstance(Application application,
      WithdrawalRepository repository, CoroutineDispatcher dispatcher) {
    // Static, so a caller holding the three dependencies can build the view model without any
    // providers.
    return new FlashOrderWithdrawalViewModel(application, repository, dispatcher);
  }
}
