/*
 * Assembles a CapitalServiceInternal from two ICapitalService providers, one for the OEM delegate
 * and one for the RPC delegate. get() resolves both providers and passes the results to the
 * constructor in that fixed order.
 */
package com.evtanix.component.wt.capital.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapitalServiceInternal_Factory implements Factory<CapitalServiceInternal> {
  /**
   * Both fields share the ICapitalService type, so the compiler cannot catch a swap. The binding
   * code must pass the OEM provider first and the RPC provider second, or the two delegates will
   * end up in each other's places.
   */
  private final Provider<ICapitalService> oemCapitalServiceDelegateProvider;

  private final Provider<ICapitalService> rpcCapitalServiceDelegateProvider;

  public CapitalServiceInternal_Factory(
      Provider<ICapitalService> oemCapitalServiceDelegateProvider,
      Provider<ICapitalService> rpcCapitalServiceDelegateProvider) {
    this.oemCapitalServiceDelegateProvider = oemCapitalServiceDelegateProvider;
    this.rpcCapitalServiceDelegateProvider = rpcCapitalServiceDelegateProvider;
  }

  @Override
  public CapitalServiceInternal get() {
    return newInstance(oemCapitalServiceDelegateProvider.get(), rpcCapitalServiceDelegateProvider.get());
  }

  public static CapitalServiceInternal_Factory create(
      Provider<ICapitalService> oemCapitalServiceDelegateProvider,
      Provider<ICapitalService> rpcCapitalServiceDelegateProvider) {
    return new CapitalServiceInternal_Factory(oemCapitalServiceDelegateProvider, rpcCapitalServiceDelegateProvider);
  }

  public static CapitalServiceInternal newInstance(ICapitalService oemCapitalServiceDelegate,
      ICapitalService rpcCapitalServiceDelegate) {
    return new CapitalServiceInternal(oemCapitalServiceDelegate, rpcCapitalServiceDelegate);
  }
}
