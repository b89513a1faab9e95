/*
 * Builds BJSTransactionQueryDataSourceProxy instances, each holding an oem and an rpc
 * IBJSTransactionQueryDataSource behind Lazy handles. The factory stores the two providers. get()
 * wraps each with DoubleCheck.lazy and calls newInstance, which defers building any implementation
 * until the proxy first calls get() on that handle.
 */
package com.evtanix.component.wt.transaction.bjs.datasource.proxy;

import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionQueryDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BJSTransactionQueryDataSourceProxy_Factory implements Factory<BJSTransactionQueryDataSourceProxy> {
  private final Provider<IBJSTransactionQueryDataSource> oemImplLazyProvider;

  private final Provider<IBJSTransactionQueryDataSource> rpcImplLazyProvider;

  public BJSTransactionQueryDataSourceProxy_Factory(
      Provider<IBJSTransactionQueryDataSource> oemImplLazyProvider,
      Provider<IBJSTransactionQueryDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BJSTransactionQueryDataSourceProxy get() {
    // Both handles are made on every call, but building an implementation waits until the proxy
    // calls get() on its handle. After that, the handle returns the same cached object on every
    // later call. Separate proxies hold separate handles.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BJSTransactionQueryDataSourceProxy_Factory create(
      Provider<IBJSTransactionQueryDataSource> oemImplLazyProvider,
      Provider<IBJSTransactionQueryDataSource> rpcImplLazyProvider) {
    return new BJSTransactionQueryDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * Accepts ready-made Lazy handles, so callers decide whether the implementations are cached or
   * shared.
   */
  public static BJSTransactionQueryDataSourceProxy newInstance(
      Lazy<IBJSTransactionQueryDataSource> oemImplLazy,
      Lazy<IBJSTransactionQueryDataSource> rpcImplLazy) {
    return new BJSTransactionQueryDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
