/*
 * Builds TransactionResultHandlerProxy objects, each receiving the OEM and RPC
 * ITransactionResultHandler implementations wrapped in Lazy, so they are created on the proxy's
 * first use of each rather than with the proxy.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionResultHandlerProxy_Factory implements Factory<TransactionResultHandlerProxy> {
  private final Provider<ITransactionResultHandler> oemImplLazyProvider;

  private final Provider<ITransactionResultHandler> rpcImplLazyProvider;

  /**
   * Stores the providers only; building the implementations waits for the proxy.
   */
  public TransactionResultHandlerProxy_Factory(
      Provider<ITransactionResultHandler> oemImplLazyProvider,
      Provider<ITransactionResultHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public TransactionResultHandlerProxy get() {
    // DoubleCheck.lazy caches the first value its provider returns, so one Lazy always yields the
    // same implementation.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static TransactionResultHandlerProxy_Factory create(
      Provider<ITransactionResultHandler> oemImplLazyProvider,
      Provider<ITransactionResultHandler> rpcImplLazyProvider) {
    return new TransactionResultHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * The parameters have the same type: the first must be OEM and the second RPC, and reversed
   * arguments would still compile.
   */
  public static TransactionResultHandlerProxy newInstance(
      Lazy<ITransactionResultHandler> oemImplLazy, Lazy<ITransactionResultHandler> rpcImplLazy) {
    return new TransactionResultHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
