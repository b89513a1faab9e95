/*
 * Builds SaleTransactionPriceHandlerProxy objects, handing each proxy the OEM and RPC
 * ISaleTransactionPriceHandler implementations as Lazy values rather than finished objects.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleTransactionPriceHandlerProxy_Factory implements Factory<SaleTransactionPriceHandlerProxy> {
  private final Provider<ISaleTransactionPriceHandler> oemImplLazyProvider;

  private final Provider<ISaleTransactionPriceHandler> rpcImplLazyProvider;

  public SaleTransactionPriceHandlerProxy_Factory(
      Provider<ISaleTransactionPriceHandler> oemImplLazyProvider,
      Provider<ISaleTransactionPriceHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public SaleTransactionPriceHandlerProxy get() {
    // DoubleCheck.lazy defers each provider call until the proxy first reads that Lazy, then
    // returns the cached implementation; neither implementation is built here.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static SaleTransactionPriceHandlerProxy_Factory create(
      Provider<ISaleTransactionPriceHandler> oemImplLazyProvider,
      Provider<ISaleTransactionPriceHandler> rpcImplLazyProvider) {
    return new SaleTransactionPriceHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * Both arguments share the ISaleTransactionPriceHandler type, so only their position
   * distinguishes OEM (first) from RPC (second).
   */
  public static SaleTransactionPriceHandlerProxy newInstance(
      Lazy<ISaleTransactionPriceHandler> oemImplLazy,
      Lazy<ISaleTransactionPriceHandler> rpcImplLazy) {
    return new SaleTransactionPriceHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
