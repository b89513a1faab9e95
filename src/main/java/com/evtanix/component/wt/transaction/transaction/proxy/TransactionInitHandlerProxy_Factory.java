/*
 * Builds TransactionInitHandlerProxy objects, supplying the OEM and RPC ITransactionInitHandler
 * implementations as Lazy values so that creating a proxy does not create either handler.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionInitHandlerProxy_Factory implements Factory<TransactionInitHandlerProxy> {
  private final Provider<ITransactionInitHandler> oemImplLazyProvider;

  private final Provider<ITransactionInitHandler> rpcImplLazyProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get().
   */
  public TransactionInitHandlerProxy_Factory(
      Provider<ITransactionInitHandler> oemImplLazyProvider,
      Provider<ITransactionInitHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public TransactionInitHandlerProxy get() {
    // Each provider is wrapped by DoubleCheck.lazy: the first get() on a wrapper constructs the
    // implementation, and later calls return the same one.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static TransactionInitHandlerProxy_Factory create(
      Provider<ITransactionInitHandler> oemImplLazyProvider,
      Provider<ITransactionInitHandler> rpcImplLazyProvider) {
    return new TransactionInitHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * Position carries meaning because both parameters are ITransactionInitHandler: OEM first, then
   * RPC.
   */
  public static TransactionInitHandlerProxy newInstance(
      Lazy<ITransactionInitHandler> oemImplLazy, Lazy<ITransactionInitHandler> rpcImplLazy) {
    return new TransactionInitHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
