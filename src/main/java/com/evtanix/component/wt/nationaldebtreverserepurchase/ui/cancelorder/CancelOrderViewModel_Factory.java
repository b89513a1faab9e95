/*
 * Supplies CancelOrderViewModel instances to Dagger. get resolves the repository provider and the
 * IO dispatcher provider each time and forwards both to newInstance, the one place the constructor
 * is called. create is the static entry point that wires the factory with its two providers.
 * newInstance can also be called directly with dependencies that are already resolved.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  private final Provider<CancelOrderRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CancelOrderViewModel_Factory(Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CancelOrderViewModel get() {
    // Nothing is cached here; each get call constructs a new CancelOrderViewModel.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CancelOrderViewModel_Factory create(
      Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CancelOrderViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static CancelOrderViewModel newInstance(CancelOrderRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new CancelOrderViewModel(repository, ioDispatcher);
  }
}
