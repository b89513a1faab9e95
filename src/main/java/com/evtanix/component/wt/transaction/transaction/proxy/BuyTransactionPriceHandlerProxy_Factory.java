/*
 * Builds BuyTransactionPriceHandlerProxy objects, passing the OEM and RPC
 * IBuyTransactionPriceHandler implementations as Lazy values so that neither is constructed just
 * because the proxy is.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyTransactionPriceHandlerProxy_Factory implements Factory<BuyTransactionPriceHandlerProxy> {
  private final Provider<IBuyTransactionPriceHandler> oemImplLazyProvider;

  private final Provider<IBuyTransactionPriceHandler> rpcImplLazyProvider;

  /**
   * The parameters have the same type: passing the RPC provider first would swap the two
   * implementations without a compile error.
   */
  public BuyTransactionPriceHandlerProxy_Factory(
      Provider<IBuyTransactionPriceHandler> oemImplLazyProvider,
      Provider<IBuyTransactionPriceHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BuyTransactionPriceHandlerProxy get() {
    // DoubleCheck.lazy memoizes: the first get() on each Lazy asks its provider, and every later
    // get() returns that same implementation; the argument order is OEM, then RPC.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BuyTransactionPriceHandlerProxy_Factory create(
      Provider<IBuyTransactionPriceHandler> oemImplLazyProvider,
      Provider<IBuyTransactionPriceHandler> rpcImplLazyProvider) {
    return new BuyTransactionPriceHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static BuyTransactionPriceHandlerProxy newInstance(
      Lazy<IBuyTransactionPriceHandler> oemImplLazy,
      Lazy<IBuyTransactionPriceHandler> rpcImplLazy) {
    return new BuyTransactionPriceHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
