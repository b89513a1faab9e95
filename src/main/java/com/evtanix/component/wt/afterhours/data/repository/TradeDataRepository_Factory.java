/*
 * Builds TradeDataRepository objects for Dagger from two ITradeDataSource providers, named oem and
 * rpc. create is called once to store the providers. Each get then reads one value from each
 * provider and hands them, oem first, to the repository constructor.
 */
package com.evtanix.component.wt.afterhours.data.repository;

import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeDataRepository_Factory implements Factory<TradeDataRepository> {
  private final Provider<ITradeDataSource> oemTradeDataSourceRemoteProvider;

  private final Provider<ITradeDataSource> rpcTradeDataSourceRemoteProvider;

  public TradeDataRepository_Factory(Provider<ITradeDataSource> oemTradeDataSourceRemoteProvider,
      Provider<ITradeDataSource> rpcTradeDataSourceRemoteProvider) {
    this.oemTradeDataSourceRemoteProvider = oemTradeDataSourceRemoteProvider;
    this.rpcTradeDataSourceRemoteProvider = rpcTradeDataSourceRemoteProvider;
  }

  @Override
  public TradeDataRepository get() {
    // The providers are read on every get, not when the factory is built, so a provider decides
    // for itself whether it returns a shared or a new source. Keep the oem-then-rpc order, because
    // both arguments share one type.
    return newInstance(oemTradeDataSourceRemoteProvider.get(), rpcTradeDataSourceRemoteProvider.get());
  }

  public static TradeDataRepository_Factory create(
      Provider<ITradeDataSource> oemTradeDataSourceRemoteProvider,
      Provider<ITradeDataSource> rpcTradeDataSourceRemoteProvider) {
    return new TradeDataRepository_Factory(oemTradeDataSourceRemoteProvider, rpcTradeDataSourceRemoteProvider);
  }

  /**
   * Static path for callers that already hold both trade data sources.
   */
  public static TradeDataRepository newInstance(ITradeDataSource oemTradeDataSourceRemote,
      ITradeDataSource rpcTradeDataSourceRemote) {
    return new TradeDataRepository(oemTradeDataSourceRemote, rpcTradeDataSourceRemote);
  }
}
