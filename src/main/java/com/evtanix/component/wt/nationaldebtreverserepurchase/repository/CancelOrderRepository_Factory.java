/*
 * Builds CancelOrderRepository instances for Dagger from two INdrrDataSource providers, one passed
 * as the OEM source and one as the RPC source. Each get wraps both providers in DoubleCheck.lazy,
 * so neither source is fetched until the repository first asks for it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository;

import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderRepository_Factory implements Factory<CancelOrderRepository> {
  private final Provider<INdrrDataSource> ndrrOemSourceProvider;

  private final Provider<INdrrDataSource> ndrrRpcSourceProvider;

  public CancelOrderRepository_Factory(Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider) {
    this.ndrrOemSourceProvider = ndrrOemSourceProvider;
    this.ndrrRpcSourceProvider = ndrrRpcSourceProvider;
  }

  @Override
  public CancelOrderRepository get() {
    // Each call makes fresh Lazy wrappers. A wrapper calls its provider at most once and caches
    // the result, so the cache belongs to one repository and is not shared across instances built
    // here.
    return newInstance(DoubleCheck.lazy(ndrrOemSourceProvider), DoubleCheck.lazy(ndrrRpcSourceProvider));
  }

  public static CancelOrderRepository_Factory create(
      Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider) {
    return new CancelOrderRepository_Factory(ndrrOemSourceProvider, ndrrRpcSourceProvider);
  }

  public static CancelOrderRepository newInstance(Lazy<INdrrDataSource> ndrrOemSource,
      Lazy<INdrrDataSource> ndrrRpcSource) {
    return new CancelOrderRepository(ndrrOemSource, ndrrRpcSource);
  }
}
