/*
 * Builds BJSHoldingDataSourceProxy instances whose two IBJSHoldingDataSource implementations,
 * named oem and rpc, are passed as Lazy handles rather than objects. The factory keeps both raw
 * providers. Each get() wraps each provider with DoubleCheck.lazy, so an implementation is created
 * only when the proxy first calls get() on its Lazy.
 */
package com.evtanix.component.wt.transaction.bjs.datasource.proxy;

import com.evtanix.component.wt.transaction.bjs.datasource.IBJSHoldingDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSHoldingDataSourceProxy_Factory implements Factory<BJSHoldingDataSourceProxy> {
  private final Provider<IBJSHoldingDataSource> oemImplLazyProvider;

  private final Provider<IBJSHoldingDataSource> rpcImplLazyProvider;

  public BJSHoldingDataSourceProxy_Factory(
      Provider<IBJSHoldingDataSource> oemImplLazyProvider,
      Provider<IBJSHoldingDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BJSHoldingDataSourceProxy get() {
    // Each call makes new Lazy wrappers, so two proxies never share a memoized implementation
    // unless the provider itself is scoped. Within one Lazy, the first get() caches its result for
    // later calls.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BJSHoldingDataSourceProxy_Factory create(
      Provider<IBJSHoldingDataSource> oemImplLazyProvider,
      Provider<IBJSHoldingDataSource> rpcImplLazyProvider) {
    return new BJSHoldingDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static BJSHoldingDataSourceProxy newInstance(Lazy<IBJSHoldingDataSource> oemImplLazy,
      Lazy<IBJSHoldingDataSource> rpcImplLazy) {
    return new BJSHoldingDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
