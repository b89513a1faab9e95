/*
 * Builds HoldingDataSourceProxy objects from two IHoldingDataSource Providers, an OEM one and an
 * RPC one. Each get() wraps both Providers in DoubleCheck.lazy, so neither data source is created
 * until the proxy first asks for it, and each is created at most once per proxy.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingDataSourceProxy_Factory implements Factory<HoldingDataSourceProxy> {
  private final Provider<IHoldingDataSource> oemImplLazyProvider;

  private final Provider<IHoldingDataSource> rpcImplLazyProvider;

  public HoldingDataSourceProxy_Factory(Provider<IHoldingDataSource> oemImplLazyProvider,
      Provider<IHoldingDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public HoldingDataSourceProxy get() {
    // New Lazy wrappers are made on each call, so two proxies share data sources only if the
    // Providers themselves are scoped.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static HoldingDataSourceProxy_Factory create(
      Provider<IHoldingDataSource> oemImplLazyProvider,
      Provider<IHoldingDataSource> rpcImplLazyProvider) {
    return new HoldingDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static HoldingDataSourceProxy newInstance(Lazy<IHoldingDataSource> oemImplLazy,
      Lazy<IHoldingDataSource> rpcImplLazy) {
    return new HoldingDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
