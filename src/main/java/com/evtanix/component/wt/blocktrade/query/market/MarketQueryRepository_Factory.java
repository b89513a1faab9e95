package com.evtanix.component.wt.blocktrade.query.market;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MarketQueryRepository from two data sources of the same interface type. Only their
 * position tells them apart.
 */
public final class MarketQueryRepository_Factory implements Factory<MarketQueryRepository> {
  private final Provider<IMarketQuireDataSource> oemMarketQueryDataSourceProvider;

  private final Provider<IMarketQuireDataSource> rpcMarketQueryDataSourceProvider;

  public MarketQueryRepository_Factory(
      Provider<IMarketQuireDataSource> oemMarketQueryDataSourceProvider,
      Provider<IMarketQuireDataSource> rpcMarketQueryDataSourceProvider) {
    this.oemMarketQueryDataSourceProvider = oemMarketQueryDataSourceProvider;
    this.rpcMarketQueryDataSourceProvider = rpcMarketQueryDataSourceProvider;
  }

  @Override
  public MarketQueryRepository get() {
    // The OEM source goes first and the RPC source second. Swapping the providers still compiles
    // but swaps their roles. Both providers are asked again on every call.
    return newInstance(oemMarketQueryDataSourceProvider.get(), rpcMarketQueryDataSourceProvider.get());
  }

  public static MarketQueryRepository_Factory create(
      Provider<IMarketQuireDataSource> oemMarketQueryDataSourceProvider,
      Provider<IMarketQuireDataSource> rpcMarketQueryDataSourceProvider) {
    return new MarketQueryRepository_Factory(oemMarketQueryDataSourceProvider, rpcMarketQueryDataSourceProvider);
  }

  /**
   * Builds the repository directly from given data sources, in the same order as get().
   */
  public static MarketQueryRepository newInstance(
      IMarketQuireDataSource oemMarketQueryDataSource,
      IMarketQuireDataSource rpcMarketQueryDataSource) {
    return new MarketQueryRepository(oemMarketQueryDataSource, rpcMarketQueryDataSource);
  }
}
