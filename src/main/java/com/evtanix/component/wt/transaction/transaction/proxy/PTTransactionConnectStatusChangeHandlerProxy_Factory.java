/*
 * Builds PTTransactionConnectStatusChangeHandlerProxy objects from two providers of
 * IPTTransactionConnectStatusChangeHandler, one for the OEM implementation and one for the RPC
 * implementation. get() converts each provider into a Dagger Lazy, so an implementation is
 * constructed only when the proxy first asks for it and is reused after that.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PTTransactionConnectStatusChangeHandlerProxy_Factory implements Factory<PTTransactionConnectStatusChangeHandlerProxy> {
  private final Provider<IPTTransactionConnectStatusChangeHandler> oemImplLazyProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> rpcImplLazyProvider;

  /**
   * The two providers have identical types; keep the OEM one first and the RPC one second, because
   * a swap would compile and silently exchange the implementations.
   */
  public PTTransactionConnectStatusChangeHandlerProxy_Factory(
      Provider<IPTTransactionConnectStatusChangeHandler> oemImplLazyProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public PTTransactionConnectStatusChangeHandlerProxy get() {
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  /**
   * Allocates a new factory on each call; the factory holds only the two providers.
   */
  public static PTTransactionConnectStatusChangeHandlerProxy_Factory create(
      Provider<IPTTransactionConnectStatusChangeHandler> oemImplLazyProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> rpcImplLazyProvider) {
    return new PTTransactionConnectStatusChangeHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static PTTransactionConnectStatusChangeHandlerProxy newInstance(
      Lazy<IPTTransactionConnectStatusChangeHandler> oemImplLazy,
      Lazy<IPTTransactionConnectStatusChangeHandler> rpcImplLazy) {
    return new PTTransactionConnectStatusChangeHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
