/*
 * Creates HKWithdraslViewModel objects for Dagger. The factory keeps three providers, and get()
 * pulls one value from each and passes them to newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

import android.app.Application;

import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.HKWithdrawalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HKWithdraslViewModel_Factory implements Factory<HKWithdraslViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<HKWithdrawalsRepository> repositoryProvider;

  public HKWithdraslViewModel_Factory(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKWithdrawalsRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HKWithdraslViewModel get() {
    // Each get() asks every provider again, so whether instances share an Application, dispatcher
    // or repository depends on how those providers are scoped. The argument order must match the
    // constructor: context, dispatcher, repository.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static HKWithdraslViewModel_Factory create(Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<HKWithdrawalsRepository> repositoryProvider) {
    return new HKWithdraslViewModel_Factory(contextProvider, coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from ready values, without going through the providers.
   */
  public static HKWithdraslViewModel newInstance(Application context,
      CoroutineDispatcher coroutineDispatcher, HKWithdrawalsRepository repository) {
    return new HKWithdraslViewModel(context, coroutineDispatcher, repository);
  }
}
