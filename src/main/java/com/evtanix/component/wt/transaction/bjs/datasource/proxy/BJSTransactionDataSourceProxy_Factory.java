/*
 * Builds BJSTransactionDataSourceProxy instances, giving the proxy an oem and an rpc
 * IBJSTransactionDataSource as Lazy handles. Both providers are stored at creation. On each get()
 * they are wrapped with DoubleCheck.lazy, so neither implementation is built until the proxy asks
 * for it. An implementation the proxy never uses is never built.
 */
package com.evtanix.component.wt.transaction.bjs.datasource.proxy;

import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSTransactionDataSourceProxy_Factory implements Factory<BJSTransactionDataSourceProxy> {
  private final Provider<IBJSTransactionDataSource> oemImplLazyProvider;

  private final Provider<IBJSTransactionDataSource> rpcImplLazyProvider;

  public BJSTransactionDataSourceProxy_Factory(
      Provider<IBJSTransactionDataSource> oemImplLazyProvider,
      Provider<IBJSTransactionDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BJSTransactionDataSourceProxy get() {
    // Wrapping in DoubleCheck.lazy memoizes per Lazy: calling get() on the same handle again
    // returns the first instance. A new proxy from a later get() starts with empty handles.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BJSTransactionDataSourceProxy_Factory create(
      Provider<IBJSTransactionDataSource> oemImplLazyProvider,
      Provider<IBJSTransactionDataSource> rpcImplLazyProvider) {
    return new BJSTransactionDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * The caller supplies the Lazy handles directly, so their caching behavior is whatever the
   * caller built.
   */
  public static BJSTransactionDataSourceProxy newInstance(
      Lazy<IBJSTransactionDataSource> oemImplLazy, Lazy<IBJSTransactionDataSource> rpcImplLazy) {
    return new BJSTransactionDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
