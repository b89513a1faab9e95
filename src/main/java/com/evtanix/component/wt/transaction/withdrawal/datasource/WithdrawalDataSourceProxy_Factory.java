/*
 * Builds WithdrawalDataSourceProxy objects for Dagger. The proxy gets two IWithdrawalDataSource
 * implementations, each wrapped as a Lazy, so neither implementation is obtained from its provider
 * until the proxy first asks for it.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalDataSourceProxy_Factory implements Factory<WithdrawalDataSourceProxy> {
  private final Provider<IWithdrawalDataSource> oemImplLazyProvider;

  private final Provider<IWithdrawalDataSource> rpcImplLazyProvider;

  public WithdrawalDataSourceProxy_Factory(Provider<IWithdrawalDataSource> oemImplLazyProvider,
      Provider<IWithdrawalDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public WithdrawalDataSourceProxy get() {
    // DoubleCheck.lazy makes each wrapper resolve its provider on the first get() call and then
    // cache the result. Every proxy built here gets its own fresh pair of wrappers, so proxies do
    // not share cached instances through this factory.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static WithdrawalDataSourceProxy_Factory create(
      Provider<IWithdrawalDataSource> oemImplLazyProvider,
      Provider<IWithdrawalDataSource> rpcImplLazyProvider) {
    return new WithdrawalDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static WithdrawalDataSourceProxy newInstance(
      Lazy<IWithdrawalDataSource> oemImplLazy, Lazy<IWithdrawalDataSource> rpcImplLazy) {
    return new WithdrawalDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
