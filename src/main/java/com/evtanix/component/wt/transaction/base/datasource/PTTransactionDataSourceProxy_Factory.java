/*
 * Dagger factory for PTTransactionDataSourceProxy. It wraps the oem and rpc
 * IPTTransactionDataSource providers in dagger Lazy values, so the proxy can create only the
 * implementation it uses, and only on first access.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PTTransactionDataSourceProxy_Factory implements Factory<PTTransactionDataSourceProxy> {
  private final Provider<IPTTransactionDataSource> oemImplLazyProvider;

  private final Provider<IPTTransactionDataSource> rpcImplLazyProvider;

  public PTTransactionDataSourceProxy_Factory(
      Provider<IPTTransactionDataSource> oemImplLazyProvider,
      Provider<IPTTransactionDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public PTTransactionDataSourceProxy get() {
    // DoubleCheck.lazy defers each provider call to the first get and caches that result. New
    // wrappers are made per proxy, so caching is per proxy, not shared between proxies.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static PTTransactionDataSourceProxy_Factory create(
      Provider<IPTTransactionDataSource> oemImplLazyProvider,
      Provider<IPTTransactionDataSource> rpcImplLazyProvider) {
    return new PTTransactionDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static PTTransactionDataSourceProxy newInstance(Lazy<IPTTransactionDataSource> oemImplLazy,
      Lazy<IPTTransactionDataSource> rpcImplLazy) {
    return new PTTransactionDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
