/*
 * Dagger factory for HQDataSourceProxy, which receives two IHQDataSource implementations, labelled
 * oem and rpc, wrapped as dagger Lazy values. Neither implementation is built when the proxy is
 * built; each one is made only when the proxy first asks for it.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HQDataSourceProxy_Factory implements Factory<HQDataSourceProxy> {
  private final Provider<IHQDataSource> oemImplLazyProvider;

  private final Provider<IHQDataSource> rpcImplLazyProvider;

  public HQDataSourceProxy_Factory(Provider<IHQDataSource> oemImplLazyProvider,
      Provider<IHQDataSource> rpcImplLazyProvider) {
    this.oemImplLazyProvider = oemImplLazyProvider;
    this.rpcImplLazyProvider = rpcImplLazyProvider;
  }

  @Override
  public HQDataSourceProxy get() {
    // DoubleCheck.lazy calls the provider on the first get and caches the result. Each proxy gets
    // fresh wrappers, so two proxies do not share cached implementations.
    return newInstance(DoubleCheck.lazy(oemImplLazyProvider), DoubleCheck.lazy(rpcImplLazyProvider));
  }

  public static HQDataSourceProxy_Factory create(Provider<IHQDataSource> oemImplLazyProvider,
      Provider<IHQDataSource> rpcImplLazyProvider) {
    return new HQDataSourceProxy_Factory(oemImplLazyProvider, rpcImplLazyProvider);
  }

  public static HQDataSourceProxy newInstance(Lazy<IHQDataSource> oemImplLazy,
      Lazy<IHQDataSource> rpcImplLazy) {
    return new HQDataSourceProxy(oemImplLazy, rpcImplLazy);
  }
}
