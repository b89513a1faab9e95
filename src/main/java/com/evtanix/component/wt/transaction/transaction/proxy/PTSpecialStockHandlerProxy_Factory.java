/*
 * Builds PTSpecialStockHandlerProxy objects, each holding an OEM and an RPC IPTSpecialStockHandler
 * wrapped in Lazy, so the proxy can be constructed without building either implementation.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PTSpecialStockHandlerProxy_Factory implements Factory<PTSpecialStockHandlerProxy> {
  private final Provider<IPTSpecialStockHandler> oemImplLazyProvider;

  private final Provider<IPTSpecialStockHandler> rpcImplLazyProvider;

  public PTSpecialStockHandlerProxy_Factory(
      Provider<IPTSpecialStockHandler> oemImplLazyProvider,
      Provider<IPTSpecialStockHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public PTSpecialStockHandlerProxy get() {
    // Each provider is wrapped with DoubleCheck.lazy, which calls it at most once and caches the
    // result for later get() calls on that wrapper.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static PTSpecialStockHandlerProxy_Factory create(
      Provider<IPTSpecialStockHandler> oemImplLazyProvider,
      Provider<IPTSpecialStockHandler> rpcImplLazyProvider) {
    return new PTSpecialStockHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * Argument order matters: the first Lazy is the OEM implementation and the second is the RPC
   * one, and both share one type.
   */
  public static PTSpecialStockHandlerProxy newInstance(
      Lazy<IPTSpecialStockHandler> oemImplLazy, Lazy<IPTSpecialStockHandler> rpcImplLazy) {
    return new PTSpecialStockHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
