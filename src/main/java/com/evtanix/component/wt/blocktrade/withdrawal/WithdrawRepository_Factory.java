/*
 * Builds WithdrawRepository instances for Dagger from two IWithdrawDataSource providers, one for
 * the oem source and one for the rpc source. On every call, get() pulls a value from each provider
 * and passes them to newInstance in that order. Because both providers have the same type,
 * swapping the two arguments to create() would swap the sources inside the repository without any
 * compile error.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawRepository_Factory implements Factory<WithdrawRepository> {
  private final Provider<IWithdrawDataSource> oemWithdrawDataSourceProvider;

  private final Provider<IWithdrawDataSource> rpcWithdrawDataSourceProvider;

  public WithdrawRepository_Factory(
      Provider<IWithdrawDataSource> oemWithdrawDataSourceProvider,
      Provider<IWithdrawDataSource> rpcWithdrawDataSourceProvider) {
    this.oemWithdrawDataSourceProvider = oemWithdrawDataSourceProvider;
    this.rpcWithdrawDataSourceProvider = rpcWithdrawDataSourceProvider;
  }

  @Override
  public WithdrawRepository get() {
    return newInstance(oemWithdrawDataSourceProvider.get(), rpcWithdrawDataSourceProvider.get());
  }

  public static WithdrawRepository_Factory create(
      Provider<IWithdrawDataSource> oemWithdrawDataSourceProvider,
      Provider<IWithdrawDataSource> rpcWithdrawDataSourceProvider) {
    return new WithdrawRepository_Factory(oemWithdrawDataSourceProvider, rpcWithdrawDataSourceProvider);
  }

  public static WithdrawRepository newInstance(IWithdrawDataSource oemWithdrawDataSource,
      IWithdrawDataSource rpcWithdrawDataSource) {
    return new WithdrawRepository(oemWithdrawDataSource, rpcWithdrawDataSource);
  }
}
