/*
 * Supplies BlockTradeSaleModel instances for Dagger. It pulls a TradeBuySaleRepository and a
 * CoroutineDispatcher from their providers and hands them to the constructor through newInstance.
 * The providers are stored at construction and only read inside get, so building the factory
 * through create does no work of its own.
 */
package com.evtanix.component.wt.blocktrade.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BlockTradeSaleModel_Factory implements Factory<BlockTradeSaleModel> {
  private final Provider<TradeBuySaleRepository> tradeBuySaleRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BlockTradeSaleModel_Factory(
      Provider<TradeBuySaleRepository> tradeBuySaleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.tradeBuySaleRepositoryProvider = tradeBuySaleRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BlockTradeSaleModel get() {
    // Each call builds a fresh model, and both providers are read again every time.
    return newInstance(tradeBuySaleRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static BlockTradeSaleModel_Factory create(
      Provider<TradeBuySaleRepository> tradeBuySaleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BlockTradeSaleModel_Factory(tradeBuySaleRepositoryProvider, ioDispatcherProvider);
  }

  public static BlockTradeSaleModel newInstance(TradeBuySaleRepository tradeBuySaleRepository,
      CoroutineDispatcher ioDispatcher) {
    return new BlockTradeSaleModel(tradeBuySaleRepository, ioDispatcher);
  }
}
