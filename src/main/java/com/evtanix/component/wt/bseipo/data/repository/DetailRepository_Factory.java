/*
 * Dagger factory that builds a DetailRepository from two IDataSource providers. get wraps each
 * provider with DoubleCheck.lazy and calls newInstance, so each call produces a new repository
 * whose sources are fetched on first use and then cached inside their Lazy.
 */
package com.evtanix.component.wt.bseipo.data.repository;

import com.evtanix.component.wt.bseipo.data.source.IDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailRepository_Factory implements Factory<DetailRepository> {
  private final Provider<IDataSource> oemDataSourceProvider;

  private final Provider<IDataSource> rpcDataSourceProvider;

  public DetailRepository_Factory(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public DetailRepository get() {
    // Argument order matters: the oem provider goes first and the rpc provider second, matching
    // newInstance and the repository constructor.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static DetailRepository_Factory create(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    return new DetailRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static DetailRepository newInstance(Lazy<IDataSource> oemDataSource,
      Lazy<IDataSource> rpcDataSource) {
    return new DetailRepository(oemDataSource, rpcDataSource);
  }
}
