/*
 * Builds DynamicBuyTransactionHelper from two providers of the same IBuyTransactionHelper type.
 * Only their argument position tells them apart, so swapping them swaps which one the helper
 * receives as oem and which as rpc. create() only stores the providers, and get() wraps each one
 * in a lazy handle before passing both to newInstance().
 */
package com.evtanix.component.wt.margintransaction.base.interfaces;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicBuyTransactionHelper_Factory implements Factory<DynamicBuyTransactionHelper> {
  private final Provider<IBuyTransactionHelper> oemBuyTransactionHelperProvider;

  private final Provider<IBuyTransactionHelper> rpcBuyTransactionHelperProvider;

  public DynamicBuyTransactionHelper_Factory(
      Provider<IBuyTransactionHelper> oemBuyTransactionHelperProvider,
      Provider<IBuyTransactionHelper> rpcBuyTransactionHelperProvider) {
    this.oemBuyTransactionHelperProvider = oemBuyTransactionHelperProvider;
    this.rpcBuyTransactionHelperProvider = rpcBuyTransactionHelperProvider;
  }

  @Override
  public DynamicBuyTransactionHelper get() {
    // DoubleCheck.lazy delays each provider until the helper first calls get() on its handle, then
    // caches that result. Fresh handles are made on every get(), so the caching holds per helper
    // instance.
    return newInstance(DoubleCheck.lazy(oemBuyTransactionHelperProvider), DoubleCheck.lazy(rpcBuyTransactionHelperProvider));
  }

  public static DynamicBuyTransactionHelper_Factory create(
      Provider<IBuyTransactionHelper> oemBuyTransactionHelperProvider,
      Provider<IBuyTransactionHelper> rpcBuyTransactionHelperProvider) {
    return new DynamicBuyTransactionHelper_Factory(oemBuyTransactionHelperProvider, rpcBuyTransactionHelperProvider);
  }

  public static DynamicBuyTransactionHelper newInstance(
      Lazy<IBuyTransactionHelper> oemBuyTransactionHelper,
      Lazy<IBuyTransactionHelper> rpcBuyTransactionHelper) {
    return new DynamicBuyTransactionHelper(oemBuyTransactionHelper, rpcBuyTransactionHelper);
  }
}
