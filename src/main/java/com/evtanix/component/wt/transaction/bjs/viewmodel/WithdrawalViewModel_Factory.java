/*
 * Builds WithdrawalViewModel for Dagger from three providers: the Application, a
 * BJSWithdrawalRepository and a CoroutineDispatcher. get() resolves them in that order and passes
 * them to newInstance, which calls the constructor. create() wraps the providers in a new factory.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSWithdrawalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSWithdrawalRepository> repositoryProvider;

  /**
   * The dispatcher is forwarded unchanged; which one the view model uses is decided by the binding
   * behind this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public WithdrawalViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSWithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Every call builds a new view model. If a provider throws, the providers after it are not
    // resolved.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static WithdrawalViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BJSWithdrawalRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new WithdrawalViewModel_Factory(applicationProvider, repositoryProvider, dispatcherProvider);
  }

  public static WithdrawalViewModel newInstance(Application application,
      BJSWithdrawalRepository repository, CoroutineDispatcher dispatcher) {
    return new WithdrawalViewModel(application, repository, dispatcher);
  }
}
