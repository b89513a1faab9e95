/*
 * Supplies WithdrawalViewModel instances for Dagger by combining a WithdrawRepository with the
 * dispatcher from ioDispatcherProvider. create() only stores the two providers. Each get() call
 * asks both providers again and builds a new view model through newInstance, which can also be
 * called directly with a repository and dispatcher of the caller's choosing.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<WithdrawRepository> withdrawRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public WithdrawalViewModel_Factory(Provider<WithdrawRepository> withdrawRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.withdrawRepositoryProvider = withdrawRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    return newInstance(withdrawRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<WithdrawRepository> withdrawRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new WithdrawalViewModel_Factory(withdrawRepositoryProvider, ioDispatcherProvider);
  }

  public static WithdrawalViewModel newInstance(WithdrawRepository withdrawRepository,
      CoroutineDispatcher ioDispatcher) {
    return new WithdrawalViewModel(withdrawRepository, ioDispatcher);
  }
}
