/*
 * Builds ProxyPtModifyCostDataSource objects that hold two IPtModifyCostDataSource implementations
 * behind Lazy handles, one from the oem provider and one from the rpc provider. The factory stores
 * both providers, and get wraps them so that neither implementation is created when the proxy is
 * built.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxyPtModifyCostDataSource_Factory implements Factory<ProxyPtModifyCostDataSource> {
  private final Provider<IPtModifyCostDataSource> oemImplLazyProvider;

  private final Provider<IPtModifyCostDataSource> rpcImplLazyProvider;

  public ProxyPtModifyCostDataSource_Factory(
      Provider<IPtModifyCostDataSource> oemImplLazyProvider,
      Provider<IPtModifyCostDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  /**
   * DoubleCheck.lazy means each implementation is built only the first time the proxy asks its
   * Lazy for it. After that, the same Lazy returns that object again, with locking for access from
   * several threads.
   */
  @Override
  public ProxyPtModifyCostDataSource get() {
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static ProxyPtModifyCostDataSource_Factory create(
      Provider<IPtModifyCostDataSource> oemImplLazyProvider,
      Provider<IPtModifyCostDataSource> rpcImplLazyProvider) {
    return new ProxyPtModifyCostDataSource_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static ProxyPtModifyCostDataSource newInstance(Lazy<IPtModifyCostDataSource> oemImplLazy,
      Lazy<IPtModifyCostDataSource> rpcImplLazy) {
    return new ProxyPtModifyCostDataSource(oemImplLazy, rpcImplLazy);
  }
}
