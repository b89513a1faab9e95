/*
 * Builds BookingTransactionConnectStatusChangeHandlerProxy objects and gives each one two
 * IBookingTransactionConnectStatusChangeHandler implementations, the OEM one and the RPC one, as
 * Dagger Lazy values. Because get() wraps them with DoubleCheck.lazy, neither implementation is
 * created until the proxy calls get() on its Lazy, and that Lazy then returns the same object on
 * later calls.
 */
package com.evtanix.component.wt.transaction.transaction.proxy;

import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingTransactionConnectStatusChangeHandlerProxy_Factory implements Factory<BookingTransactionConnectStatusChangeHandlerProxy> {
  private final Provider<IBookingTransactionConnectStatusChangeHandler> oemImplLazyProvider;

  private final Provider<IBookingTransactionConnectStatusChangeHandler> rpcImplLazyProvider;

  /**
   * Both parameters share one type, so the compiler cannot catch them being swapped; the first
   * must be the OEM provider and the second the RPC one.
   */
  public BookingTransactionConnectStatusChangeHandlerProxy_Factory(
      Provider<IBookingTransactionConnectStatusChangeHandler> oemImplLazyProvider,
      Provider<IBookingTransactionConnectStatusChangeHandler> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BookingTransactionConnectStatusChangeHandlerProxy get() {
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BookingTransactionConnectStatusChangeHandlerProxy_Factory create(
      Provider<IBookingTransactionConnectStatusChangeHandler> oemImplLazyProvider,
      Provider<IBookingTransactionConnectStatusChangeHandler> rpcImplLazyProvider) {
    return new BookingTransactionConnectStatusChangeHandlerProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  /**
   * Takes already-wrapped Lazy values, so callers control when each implementation is built.
   */
  public static BookingTransactionConnectStatusChangeHandlerProxy newInstance(
      Lazy<IBookingTransactionConnectStatusChangeHandler> oemImplLazy,
      Lazy<IBookingTransactionConnectStatusChangeHandler> rpcImplLazy) {
    return new BookingTransactionConnectStatusChangeHandlerProxy(oemImplLazy, rpcImplLazy);
  }
}
