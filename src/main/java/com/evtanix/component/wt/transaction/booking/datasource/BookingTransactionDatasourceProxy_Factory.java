/*
 * Builds BookingTransactionDatasourceProxy instances for Dagger from two
 * IBookingTransactionDatasource providers, the oem one and the rpc one, and hides both behind Lazy
 * wrappers.
 */
package com.evtanix.component.wt.transaction.booking.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingTransactionDatasourceProxy_Factory
    implements Factory<BookingTransactionDatasourceProxy> {
  private final Provider<IBookingTransactionDatasource> oemImplLazyProvider;

  private final Provider<IBookingTransactionDatasource> rpcImplLazyProvider;

  public BookingTransactionDatasourceProxy_Factory(
      Provider<IBookingTransactionDatasource> oemImplLazyProvider,
      Provider<IBookingTransactionDatasource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public BookingTransactionDatasourceProxy get() {
    // DoubleCheck.lazy waits to call each provider's get() until the proxy first uses that
    // datasource, then caches the result. New wrappers are made on every call, so two proxies
    // share a datasource only if the provider itself returns a shared one.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static BookingTransactionDatasourceProxy_Factory create(
      Provider<IBookingTransactionDatasource> oemImplLazyProvider,
      Provider<IBookingTransactionDatasource> rpcImplLazyProvider) {
    return new BookingTransactionDatasourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static BookingTransactionDatasourceProxy newInstance(
      Lazy<IBookingTransactionDatasource> oemImplLazy,
      Lazy<IBookingTransactionDatasource> rpcImplLazy) {
    return new BookingTransactionDatasourceProxy(oemImplLazy, rpcImplLazy);
  }
}
