/*
 * Builds ProxyRzrqModifyCostDataSource objects around two IRzrqModifyCostDataSource
 * implementations, an oem one and an rpc one. Both are passed in as Lazy handles instead of as
 * built objects, so constructing the proxy does not build either implementation.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProxyRzrqModifyCostDataSource_Factory implements Factory<ProxyRzrqModifyCostDataSource> {
  private final Provider<IRzrqModifyCostDataSource> oemImplLazyProvider;

  private final Provider<IRzrqModifyCostDataSource> rpcImplLazyProvider;

  public ProxyRzrqModifyCostDataSource_Factory(
      Provider<IRzrqModifyCostDataSource> oemImplLazyProvider,
      Provider<IRzrqModifyCostDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  /**
   * DoubleCheck.lazy turns each provider into a Lazy that builds its implementation on first use
   * and then keeps returning that same instance. It locks so that concurrent first calls still
   * build only one instance.
   */
  @Override
  public ProxyRzrqModifyCostDataSource get() {
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static ProxyRzrqModifyCostDataSource_Factory create(
      Provider<IRzrqModifyCostDataSource> oemImplLazyProvider,
      Provider<IRzrqModifyCostDataSource> rpcImplLazyProvider) {
    return new ProxyRzrqModifyCostDataSource_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static ProxyRzrqModifyCostDataSource newInstance(Lazy<IRzrqModifyCostDataSource> oemImplLazy,
      Lazy<IRzrqModifyCostDataSource> rpcImplLazy) {
    return new ProxyRzrqModifyCostDataSource(oemImplLazy, rpcImplLazy);
  }
}
