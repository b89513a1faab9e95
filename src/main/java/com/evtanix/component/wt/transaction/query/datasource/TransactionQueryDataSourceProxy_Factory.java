/*
 * Assembles a TransactionQueryDataSourceProxy from two ITransactionQueryDataSource providers.
 * Neither provider is resolved at once: get() wraps each one with DoubleCheck.lazy and passes both
 * wrappers to newInstance, so the proxy decides when, and whether, each implementation is created.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionQueryDataSourceProxy_Factory implements Factory<TransactionQueryDataSourceProxy> {
  private final Provider<ITransactionQueryDataSource> oemImplLazyProvider;

  private final Provider<ITransactionQueryDataSource> rpcImplLazyProvider;

  public TransactionQueryDataSourceProxy_Factory(
      Provider<ITransactionQueryDataSource> oemImplLazyProvider,
      Provider<ITransactionQueryDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public TransactionQueryDataSourceProxy get() {
    // DoubleCheck.lazy defers provider.get() until the proxy first calls get() on that Lazy, then
    // caches the result behind thread-safe double-checked locking. New wrappers are made on each
    // call, so each proxy keeps its own cache, and a provider is called only if the proxy asks for
    // it.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static TransactionQueryDataSourceProxy_Factory create(
      Provider<ITransactionQueryDataSource> oemImplLazyProvider,
      Provider<ITransactionQueryDataSource> rpcImplLazyProvider) {
    return new TransactionQueryDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static TransactionQueryDataSourceProxy newInstance(
      Lazy<ITransactionQueryDataSource> oemImplLazy,
      Lazy<ITransactionQueryDataSource> rpcImplLazy) {
    return new TransactionQueryDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
