/*
 * Builds MarginFlashOrderWithdrawalViewModel instances from three providers. create wraps the
 * providers in a factory, and get pulls one value from each provider and passes them to
 * newInstance. newInstance calls the constructor directly, so callers that already hold the
 * dependencies can skip the providers.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarginFlashOrderWithdrawalViewModel_Factory implements Factory<MarginFlashOrderWithdrawalViewModel> {
  /**
   * The providers are held rather than their values, so each get() asks them again. Whether the
   * values repeat depends on the providers.
   */
  private final Provider<DataRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public MarginFlashOrderWithdrawalViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MarginFlashOrderWithdrawalViewModel get() {
    // Each call constructs a new view model, with arguments in the order repository, application,
    // dispatcher that newInstance expects.
    return newInstance(repositoryProvider.get(), applicationProvider.get(), coroutineDispatcherProvider.get());
  }

  public static MarginFlashOrderWithdrawalViewModel_Factory create(
      Provider<DataRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MarginFlashOrderWithdrawalViewModel_Factory(repositoryProvider, applicationProvider, coroutineDispatcherProvider);
  }

  public static MarginFlashOrderWithdrawalViewModel newInstance(DataRepository repository,
      Application application, CoroutineDispatcher coroutineDispatcher) {
    return new MarginFlashOrderWithdrawalViewModel(repository, application, coroutineDispatcher);
  }
}
