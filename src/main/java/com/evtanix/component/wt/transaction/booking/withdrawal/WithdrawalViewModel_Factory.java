/*
 * Builds WithdrawalViewModel instances from three providers: the application, the booking
 * transaction repository and a coroutine dispatcher. The factory stores the providers and calls
 * none of them until get runs. create is the static way to build the factory. newInstance builds
 * the view model directly from values that are already resolved.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BookingTransactionRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the providers; no dependency is created while the factory is being built.
   */
  public WithdrawalViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BookingTransactionRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Asks each provider for a value on every call, so whether instances are shared depends on the
    // providers. The argument order must match newInstance.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BookingTransactionRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new WithdrawalViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  public static WithdrawalViewModel newInstance(Application application,
      BookingTransactionRepository repository, CoroutineDispatcher dispatcher) {
    return new WithdrawalViewModel(application, repository, dispatcher);
  }
}
