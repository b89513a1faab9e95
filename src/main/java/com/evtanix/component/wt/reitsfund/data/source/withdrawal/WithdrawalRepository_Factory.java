/*
 * Builds a WithdrawalRepository for Dagger from two providers of IWithdrawalDataSource, one for
 * the OEM source and one for the RPC source. Each get call takes one value from each provider and
 * passes both to newInstance in a fixed OEM-then-RPC order.
 */
package com.evtanix.component.wt.reitsfund.data.source.withdrawal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalRepository_Factory implements Factory<WithdrawalRepository> {
  private final Provider<IWithdrawalDataSource> oemWithdrawalDataSourceProvider;

  private final Provider<IWithdrawalDataSource> rpcWithdrawalDataSourceProvider;

  public WithdrawalRepository_Factory(
      Provider<IWithdrawalDataSource> oemWithdrawalDataSourceProvider,
      Provider<IWithdrawalDataSource> rpcWithdrawalDataSourceProvider) {
    this.oemWithdrawalDataSourceProvider = oemWithdrawalDataSourceProvider;
    this.rpcWithdrawalDataSourceProvider = rpcWithdrawalDataSourceProvider;
  }

  @Override
  public WithdrawalRepository get() {
    // Both arguments have the same type, so a swap would still compile and silently hand each
    // source to the other's slot; the order here must match the repository constructor.
    return newInstance(oemWithdrawalDataSourceProvider.get(), rpcWithdrawalDataSourceProvider.get());
  }

  public static WithdrawalRepository_Factory create(
      Provider<IWithdrawalDataSource> oemWithdrawalDataSourceProvider,
      Provider<IWithdrawalDataSource> rpcWithdrawalDataSourceProvider) {
    return new WithdrawalRepository_Factory(oemWithdrawalDataSourceProvider, rpcWithdrawalDataSourceProvider);
  }

  public static WithdrawalRepository newInstance(
      IWithdrawalDataSource oemWithdrawalDataSource,
      IWithdrawalDataSource rpcWithdrawalDataSource) {
    return new WithdrawalRepository(oemWithdrawalDataSource, rpcWithdrawalDataSource);
  }
}
