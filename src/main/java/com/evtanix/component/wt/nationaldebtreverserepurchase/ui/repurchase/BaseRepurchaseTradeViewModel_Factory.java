/*
 * Builds BaseRepurchaseTradeViewModel objects for Dagger. The constructor stores providers for the
 * repository and the coroutine dispatcher. get() draws one value from each provider and passes
 * both to newInstance, and create() is the static way to build the factory itself.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseRepurchaseTradeViewModel_Factory implements Factory<BaseRepurchaseTradeViewModel> {
  private final Provider<RepurchaseTradeRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BaseRepurchaseTradeViewModel_Factory(Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BaseRepurchaseTradeViewModel get() {
    // Both providers are asked again on every call, so each get() returns a new ViewModel. Whether
    // the repository and dispatcher are shared between calls depends on how those providers are
    // bound.
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static BaseRepurchaseTradeViewModel_Factory create(
      Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BaseRepurchaseTradeViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the ViewModel constructor: repository first, then dispatcher.
   */
  public static BaseRepurchaseTradeViewModel newInstance(RepurchaseTradeRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new BaseRepurchaseTradeViewModel(repository, ioDispatcher);
  }
}
