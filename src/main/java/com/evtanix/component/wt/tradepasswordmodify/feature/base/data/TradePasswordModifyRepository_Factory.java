/*
 * Builds TradePasswordModifyRepository instances for Dagger from three providers: two data sources
 * of the same interface type and an IO coroutine dispatcher. get() wraps both data-source
 * providers in lazy handles, resolves the dispatcher at once, and hands all three to newInstance,
 * which calls the constructor directly. create() is the static entry point that wires the
 * providers into a factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TradePasswordModifyRepository_Factory implements Factory<TradePasswordModifyRepository> {
  private final Provider<ITradePasswordModifyDataSource> oemDataSourceProvider;

  private final Provider<ITradePasswordModifyDataSource> rpcDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The two data-source providers share the type ITradePasswordModifyDataSource, so only argument
   * position tells them apart; passing them in swapped order would silently swap the OEM and RPC
   * sources.
   */
  public TradePasswordModifyRepository_Factory(
      Provider<ITradePasswordModifyDataSource> oemDataSourceProvider,
      Provider<ITradePasswordModifyDataSource> rpcDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TradePasswordModifyRepository get() {
    // DoubleCheck.lazy defers each data-source lookup until the repository first calls get() on
    // it, and caches the result per handle; the dispatcher is taken eagerly, and every get()
    // builds a new repository.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider), ioDispatcherProvider.get());
  }

  public static TradePasswordModifyRepository_Factory create(
      Provider<ITradePasswordModifyDataSource> oemDataSourceProvider,
      Provider<ITradePasswordModifyDataSource> rpcDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TradePasswordModifyRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider, ioDispatcherProvider);
  }

  public static TradePasswordModifyRepository newInstance(
      Lazy<ITradePasswordModifyDataSource> oemDataSource,
      Lazy<ITradePasswordModifyDataSource> rpcDataSource, CoroutineDispatcher ioDispatcher) {
    return new TradePasswordModifyRepository(oemDataSource, rpcDataSource, ioDispatcher);
  }
}
