/*
 * Creates CancelOrderWithAllWtDataViewModel for Dagger from a CancelOrderRepository provider and a
 * CoroutineDispatcher provider. create stores the two providers in a new factory. Each get
 * resolves them in the constructor's order and delegates to newInstance, which does the actual
 * construction. newInstance is static, so callers that already hold resolved values can bypass the
 * providers.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CancelOrderWithAllWtDataViewModel_Factory implements Factory<CancelOrderWithAllWtDataViewModel> {
  private final Provider<CancelOrderRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CancelOrderWithAllWtDataViewModel_Factory(
      Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CancelOrderWithAllWtDataViewModel get() {
    // Providers are resolved on every call, so an exception thrown by a provider surfaces here,
    // when the view model is created, and not when the factory was built.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CancelOrderWithAllWtDataViewModel_Factory create(
      Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CancelOrderWithAllWtDataViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static CancelOrderWithAllWtDataViewModel newInstance(CancelOrderRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new CancelOrderWithAllWtDataViewModel(repository, ioDispatcher);
  }
}
