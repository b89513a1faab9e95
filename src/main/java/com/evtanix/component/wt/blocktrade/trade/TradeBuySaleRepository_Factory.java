/*
 * Builds a TradeBuySaleRepository for Dagger from two providers of the same
 * ITradeBuySaleDataSource type, one for the oem source and one for the rpc source. Because both
 * have one type, they are told apart only by field and argument position. get passes the oem value
 * first and the rpc value second, and swapping them would wire the two sources the other way round
 * with no error.
 */
package com.evtanix.component.wt.blocktrade.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeBuySaleRepository_Factory implements Factory<TradeBuySaleRepository> {
  private final Provider<ITradeBuySaleDataSource> oemTradeBuySaleDataSourceProvider;

  private final Provider<ITradeBuySaleDataSource> rpcTradeBuySaleDataSourceProvider;

  public TradeBuySaleRepository_Factory(
      Provider<ITradeBuySaleDataSource> oemTradeBuySaleDataSourceProvider,
      Provider<ITradeBuySaleDataSource> rpcTradeBuySaleDataSourceProvider) {
    this.oemTradeBuySaleDataSourceProvider = oemTradeBuySaleDataSourceProvider;
    this.rpcTradeBuySaleDataSourceProvider = rpcTradeBuySaleDataSourceProvider;
  }

  @Override
  public TradeBuySaleRepository get() {
    // Both providers are read on every call, and nothing is cached.
    return newInstance(oemTradeBuySaleDataSourceProvider.get(), rpcTradeBuySaleDataSourceProvider.get());
  }

  public static TradeBuySaleRepository_Factory create(
      Provider<ITradeBuySaleDataSource> oemTradeBuySaleDataSourceProvider,
      Provider<ITradeBuySaleDataSource> rpcTradeBuySaleDataSourceProvider) {
    return new TradeBuySaleRepository_Factory(oemTradeBuySaleDataSourceProvider, rpcTradeBuySaleDataSourceProvider);
  }

  public static TradeBuySaleRepository newInstance(
      ITradeBuySaleDataSource oemTradeBuySaleDataSource,
      ITradeBuySaleDataSource rpcDataSource) {
    return new TradeBuySaleRepository(oemTradeBuySaleDataSource, rpcDataSource);
  }
}
