/*
 * Creates PayRepository objects for Dagger from two IPODataSource providers, one for the oem
 * source and one for the rpc source. Unlike the Purchase and Query factories, get() does not call
 * either provider. Instead it wraps each one in a DoubleCheck lazy, so a data source is fetched
 * only when PayRepository first asks for it.
 */
package com.evtanix.component.wt.ipo.repository;

import com.evtanix.component.wt.ipo.IPODataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PayRepository_Factory implements Factory<PayRepository> {
  private final Provider<IPODataSource> oemDataSourceProvider;

  private final Provider<IPODataSource> rpcDataSourceProvider;

  public PayRepository_Factory(Provider<IPODataSource> oemDataSourceProvider,
      Provider<IPODataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public PayRepository get() {
    // Each DoubleCheck.lazy memoises its first result, so a given PayRepository sees one
    // data-source object per provider however often it reads it. Every factory get() makes a fresh
    // pair of wrappers.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static PayRepository_Factory create(Provider<IPODataSource> oemDataSourceProvider,
      Provider<IPODataSource> rpcDataSourceProvider) {
    return new PayRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static PayRepository newInstance(Lazy<IPODataSource> oemDataSource,
      Lazy<IPODataSource> rpcDataSource) {
    return new PayRepository(oemDataSource, rpcDataSource);
  }
}
