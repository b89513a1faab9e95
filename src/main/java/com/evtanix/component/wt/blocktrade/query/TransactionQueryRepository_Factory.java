/*
 * Builds TransactionQueryRepository from two providers of the same interface,
 * ITransactionQueryDataSource: the OEM source first, the RPC source second. get() resolves both
 * providers on every call and forwards them to newInstance() in that order. create() returns a new
 * factory each time rather than a shared one.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionQueryRepository_Factory implements Factory<TransactionQueryRepository> {
  private final Provider<ITransactionQueryDataSource> oemTransactionQueryDataSourceProvider;

  private final Provider<ITransactionQueryDataSource> rpcTransactionQueryDataSourceProvider;

  public TransactionQueryRepository_Factory(
      Provider<ITransactionQueryDataSource> oemTransactionQueryDataSourceProvider,
      Provider<ITransactionQueryDataSource> rpcTransactionQueryDataSourceProvider) {
    this.oemTransactionQueryDataSourceProvider = oemTransactionQueryDataSourceProvider;
    this.rpcTransactionQueryDataSourceProvider = rpcTransactionQueryDataSourceProvider;
  }

  @Override
  public TransactionQueryRepository get() {
    // Both arguments are ITransactionQueryDataSource, so the compiler would accept them swapped.
    // Keep OEM first and RPC second to match the repository constructor's parameter order.
    return newInstance(oemTransactionQueryDataSourceProvider.get(), rpcTransactionQueryDataSourceProvider.get());
  }

  public static TransactionQueryRepository_Factory create(
      Provider<ITransactionQueryDataSource> oemTransactionQueryDataSourceProvider,
      Provider<ITransactionQueryDataSource> rpcTransactionQueryDataSourceProvider) {
    return new TransactionQueryRepository_Factory(oemTransactionQueryDataSourceProvider, rpcTransactionQueryDataSourceProvider);
  }

  public static TransactionQueryRepository newInstance(
      ITransactionQueryDataSource oemTransactionQueryDataSource,
      ITransactionQueryDataSource rpcTransactionQueryDataSource) {
    return new TransactionQueryRepository(oemTransactionQueryDataSource, rpcTransactionQueryDataSource);
  }
}
