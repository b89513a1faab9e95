/*
 * Builds OemRepurchaseTradeViewModel objects for Dagger. It keeps providers for a WdmmViewModel,
 * the repository and the coroutine dispatcher. Each get() pulls one value from each provider, in
 * that order, and passes them to newInstance, which calls the ViewModel constructor.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OemRepurchaseTradeViewModel_Factory implements Factory<OemRepurchaseTradeViewModel> {
  /**
   * The WdmmViewModel dependency also comes through a Provider, so each get() asks for it again
   * and receives whatever that binding supplies.
   */
  private final Provider<WdmmViewModel> wdmmViewModelProvider;

  private final Provider<RepurchaseTradeRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OemRepurchaseTradeViewModel_Factory(Provider<WdmmViewModel> wdmmViewModelProvider,
      Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.wdmmViewModelProvider = wdmmViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OemRepurchaseTradeViewModel get() {
    // Each call asks all three providers again and builds a new ViewModel. Sharing between calls
    // depends only on the bindings behind the providers.
    return newInstance(wdmmViewModelProvider.get(), repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static OemRepurchaseTradeViewModel_Factory create(
      Provider<WdmmViewModel> wdmmViewModelProvider,
      Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OemRepurchaseTradeViewModel_Factory(wdmmViewModelProvider, repositoryProvider, ioDispatcherProvider);
  }

  /**
   * Parameter order must match the ViewModel constructor: WdmmViewModel, then repository, then
   * dispatcher.
   */
  public static OemRepurchaseTradeViewModel newInstance(WdmmViewModel wdmmViewModel,
      RepurchaseTradeRepository repository, CoroutineDispatcher ioDispatcher) {
    return new OemRepurchaseTradeViewModel(wdmmViewModel, repository, ioDispatcher);
  }
}
