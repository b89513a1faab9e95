/*
 * Supplies RepurchaseTradeRepository instances to Dagger from two INdrrDataSource providers,
 * passed to the repository as the OEM source and then the RPC source.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository;

import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepurchaseTradeRepository_Factory implements Factory<RepurchaseTradeRepository> {
  private final Provider<INdrrDataSource> ndrrOemSourceProvider;

  private final Provider<INdrrDataSource> ndrrRpcSourceProvider;

  public RepurchaseTradeRepository_Factory(Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider) {
    this.ndrrOemSourceProvider = ndrrOemSourceProvider;
    this.ndrrRpcSourceProvider = ndrrRpcSourceProvider;
  }

  @Override
  public RepurchaseTradeRepository get() {
    // Unlike the other repository factories here, both providers are called directly on every get.
    // Both sources are therefore resolved when the repository is built rather than on first use.
    return newInstance(ndrrOemSourceProvider.get(), ndrrRpcSourceProvider.get());
  }

  public static RepurchaseTradeRepository_Factory create(
      Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider) {
    return new RepurchaseTradeRepository_Factory(ndrrOemSourceProvider, ndrrRpcSourceProvider);
  }

  /**
   * Both parameters have the same type, so swapped arguments still compile. Their order alone
   * decides which source the repository receives as OEM and which as RPC.
   */
  public static RepurchaseTradeRepository newInstance(INdrrDataSource ndrrOemSource,
      INdrrDataSource ndrrRpcSource) {
    return new RepurchaseTradeRepository(ndrrOemSource, ndrrRpcSource);
  }
}
