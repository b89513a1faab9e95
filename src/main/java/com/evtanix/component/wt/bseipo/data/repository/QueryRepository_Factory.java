/*
 * Dagger factory for QueryRepository. It keeps two IDataSource providers, and on each get it wraps
 * them with DoubleCheck.lazy and passes them to newInstance. A new repository is built on every
 * get, and each Lazy calls its provider at most once and then reuses the result.
 */
package com.evtanix.component.wt.bseipo.data.repository;

import com.evtanix.component.wt.bseipo.data.source.IDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryRepository_Factory implements Factory<QueryRepository> {
  private final Provider<IDataSource> oemDataSourceProvider;

  private final Provider<IDataSource> rpcDataSourceProvider;

  public QueryRepository_Factory(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public QueryRepository get() {
    // The oem source is passed first and the rpc source second; swapping them would swap the
    // repository's two sources.
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static QueryRepository_Factory create(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    return new QueryRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static QueryRepository newInstance(Lazy<IDataSource> oemDataSource,
      Lazy<IDataSource> rpcDataSource) {
    return new QueryRepository(oemDataSource, rpcDataSource);
  }
}
