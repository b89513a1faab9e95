/*
 * Builds WithdrawalViewModel instances for Dagger from providers of the Application, a coroutine
 * dispatcher and a WithdrawalRepository. The constructor and create only keep the providers. Each
 * get call resolves all three and hands them to newInstance, so every call produces a new
 * ViewModel.
 */
package com.evtanix.component.wt.reitsfund.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.reitsfund.data.source.withdrawal.WithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<WithdrawalRepository> repositoryProvider;

  public WithdrawalViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<WithdrawalRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Dependencies are resolved in the constructor's parameter order; unlike the subscription
    // ViewModel, no ISubscriptionHandler is passed here.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<WithdrawalRepository> repositoryProvider) {
    return new WithdrawalViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the ViewModel directly, without going
   * through the providers.
   */
  public static WithdrawalViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, WithdrawalRepository repository) {
    return new WithdrawalViewModel(context, coroutineDispatcher, repository);
  }
}
