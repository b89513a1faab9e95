/*
 * Builds WithdrawalViewModel instances. get draws a repository, an application and a dispatcher
 * from the stored providers and passes them to newInstance, which calls the constructor. The
 * static create only wraps the providers, and no provider is queried until get runs.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  /**
   * Holding providers defers lookup, so every get() fetches the current values instead of values
   * captured at construction.
   */
  private final Provider<DataRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public WithdrawalViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Produces a fresh view model on each call, querying all three providers in argument order.
    return newInstance(repositoryProvider.get(), applicationProvider.get(), coroutineDispatcherProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<DataRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new WithdrawalViewModel_Factory(repositoryProvider, applicationProvider, coroutineDispatcherProvider);
  }

  public static WithdrawalViewModel newInstance(DataRepository repository, Application application,
      CoroutineDispatcher coroutineDispatcher) {
    return new WithdrawalViewModel(repository, application, coroutineDispatcher);
  }
}
