/*
 * Supplies NdrrRepository instances to Dagger by combining two INdrrDataSource providers, held as
 * the OEM and RPC sources, with an IHqDataSource provider. create stores the three providers, and
 * each get builds one repository from them through newInstance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.repository;

import com.evtanix.component.wt.nationaldebtreverserepurchase.source.IHqDataSource;
import com.evtanix.component.wt.nationaldebtreverserepurchase.source.INdrrDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NdrrRepository_Factory implements Factory<NdrrRepository> {
  private final Provider<INdrrDataSource> ndrrOemSourceProvider;

  private final Provider<INdrrDataSource> ndrrRpcSourceProvider;

  private final Provider<IHqDataSource> hqDataSourceProvider;

  public NdrrRepository_Factory(Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider, Provider<IHqDataSource> hqDataSourceProvider) {
    this.ndrrOemSourceProvider = ndrrOemSourceProvider;
    this.ndrrRpcSourceProvider = ndrrRpcSourceProvider;
    this.hqDataSourceProvider = hqDataSourceProvider;
  }

  @Override
  public NdrrRepository get() {
    // The two INdrrDataSource providers are wrapped in DoubleCheck.lazy, so each is resolved only
    // on first use and at most once per repository. The IHqDataSource provider is called right
    // away, so building a repository always obtains that source, and a failing provider stops
    // construction.
    return newInstance(DoubleCheck.lazy(ndrrOemSourceProvider), DoubleCheck.lazy(ndrrRpcSourceProvider), hqDataSourceProvider.get());
  }

  public static NdrrRepository_Factory create(Provider<INdrrDataSource> ndrrOemSourceProvider,
      Provider<INdrrDataSource> ndrrRpcSourceProvider, Provider<IHqDataSource> hqDataSourceProvider) {
    return new NdrrRepository_Factory(ndrrOemSourceProvider, ndrrRpcSourceProvider, hqDataSourceProvider);
  }

  public static NdrrRepository newInstance(Lazy<INdrrDataSource> ndrrOemSource,
      Lazy<INdrrDataSource> ndrrRpcSource, IHqDataSource hqDataSource) {
    return new NdrrRepository(ndrrOemSource, ndrrRpcSource, hqDataSource);
  }
}
