/*
 * Builds DynamicSaleTransactionHelper from two ISaleTransactionHelper providers of identical type,
 * which are told apart only by position, so reordering them swaps the oem and rpc roles. create()
 * keeps the providers, and each get() passes lazy handles around them to newInstance().
 */
package com.evtanix.component.wt.margintransaction.base.interfaces;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicSaleTransactionHelper_Factory implements Factory<DynamicSaleTransactionHelper> {
  private final Provider<ISaleTransactionHelper> oemSaleTransactionHelperProvider;

  private final Provider<ISaleTransactionHelper> rpcSaleTransactionHelperProvider;

  public DynamicSaleTransactionHelper_Factory(
      Provider<ISaleTransactionHelper> oemSaleTransactionHelperProvider,
      Provider<ISaleTransactionHelper> rpcSaleTransactionHelperProvider) {
    this.oemSaleTransactionHelperProvider = oemSaleTransactionHelperProvider;
    this.rpcSaleTransactionHelperProvider = rpcSaleTransactionHelperProvider;
  }

  @Override
  public DynamicSaleTransactionHelper get() {
    // Neither sale helper is created here. Each DoubleCheck.lazy handle asks its provider on the
    // first get() call and reuses that value afterwards, and each new DynamicSaleTransactionHelper
    // gets its own pair of handles.
    return newInstance(DoubleCheck.lazy(oemSaleTransactionHelperProvider), DoubleCheck.lazy(rpcSaleTransactionHelperProvider));
  }

  public static DynamicSaleTransactionHelper_Factory create(
      Provider<ISaleTransactionHelper> oemSaleTransactionHelperProvider,
      Provider<ISaleTransactionHelper> rpcSaleTransactionHelperProvider) {
    return new DynamicSaleTransactionHelper_Factory(oemSaleTransactionHelperProvider, rpcSaleTransactionHelperProvider);
  }

  public static DynamicSaleTransactionHelper newInstance(
      Lazy<ISaleTransactionHelper> oemSaleTransactionHelper,
      Lazy<ISaleTransactionHelper> rpcSaleTransactionHelper) {
    return new DynamicSaleTransactionHelper(oemSaleTransactionHelper, rpcSaleTransactionHelper);
  }
}
