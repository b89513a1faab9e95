/*
 * Builds BaseCancelOrderViewModel instances for Dagger from two providers, one for a
 * CancelOrderRepository and one for a CoroutineDispatcher. create wraps the providers once when
 * the graph is wired. Each get call then resolves both and passes them to newInstance, which holds
 * the only constructor call.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseCancelOrderViewModel_Factory implements Factory<BaseCancelOrderViewModel> {
  /**
   * The provider is kept instead of the resolved value, so each get call asks it again and
   * receives whatever instance it chooses to return.
   */
  private final Provider<CancelOrderRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BaseCancelOrderViewModel_Factory(Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BaseCancelOrderViewModel get() {
    // The repository is resolved before the dispatcher, matching the order of the constructor's
    // arguments.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static BaseCancelOrderViewModel_Factory create(
      Provider<CancelOrderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BaseCancelOrderViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static BaseCancelOrderViewModel newInstance(CancelOrderRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new BaseCancelOrderViewModel(repository, ioDispatcher);
  }
}
