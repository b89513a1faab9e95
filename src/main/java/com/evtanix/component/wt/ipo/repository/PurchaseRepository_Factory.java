/*
 * Creates PurchaseRepository objects for Dagger from two IPODataSource providers, oem and rpc.
 * get() resolves both providers straight away and hands the results to the static newInstance.
 * newInstance can also be called directly when both data sources are already available.
 */
package com.evtanix.component.wt.ipo.repository;

import com.evtanix.component.wt.ipo.IPODataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  private final Provider<IPODataSource> oemDataSourceProvider;

  private final Provider<IPODataSource> rpcDataSourceProvider;

  public PurchaseRepository_Factory(Provider<IPODataSource> oemDataSourceProvider,
      Provider<IPODataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public PurchaseRepository get() {
    // Both sources are fetched eagerly, oem before rpc, on every call. An exception from either
    // provider propagates before any repository is constructed.
    return newInstance(oemDataSourceProvider.get(), rpcDataSourceProvider.get());
  }

  public static PurchaseRepository_Factory create(Provider<IPODataSource> oemDataSourceProvider,
      Provider<IPODataSource> rpcDataSourceProvider) {
    return new PurchaseRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static PurchaseRepository newInstance(IPODataSource oemDataSource,
      IPODataSource rpcDataSource) {
    return new PurchaseRepository(oemDataSource, rpcDataSource);
  }
}
