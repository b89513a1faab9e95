/*
 * Builds RpcRepurchaseTradeViewModel objects for Dagger from three providers: the repository, an
 * IConnectionService and the coroutine dispatcher. get() pulls one value from each, in that order,
 * and passes them to newInstance. create() builds the factory from the same three providers.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.RepurchaseTradeRepository;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RpcRepurchaseTradeViewModel_Factory implements Factory<RpcRepurchaseTradeViewModel> {
  private final Provider<RepurchaseTradeRepository> repositoryProvider;

  /**
   * Extra dependency beyond the base ViewModel's factory. It is fetched per get(), like the
   * others.
   */
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RpcRepurchaseTradeViewModel_Factory(Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RpcRepurchaseTradeViewModel get() {
    // All three providers are asked again on every call, so each call returns a new ViewModel.
    // Whether the repository, connection service and dispatcher are shared depends on their
    // bindings.
    return newInstance(repositoryProvider.get(), connectionServiceProvider.get(), ioDispatcherProvider.get());
  }

  public static RpcRepurchaseTradeViewModel_Factory create(
      Provider<RepurchaseTradeRepository> repositoryProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RpcRepurchaseTradeViewModel_Factory(repositoryProvider, connectionServiceProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the constructor: repository, then connection service, then
   * dispatcher. Swapping the two non-dispatcher arguments would not compile, since their types
   * differ.
   */
  public static RpcRepurchaseTradeViewModel newInstance(RepurchaseTradeRepository repository,
      IConnectionService connectionService, CoroutineDispatcher ioDispatcher) {
    return new RpcRepurchaseTradeViewModel(repository, connectionService, ioDispatcher);
  }
}
