/*
 * Dagger factory for QueryRepository. It holds two providers of the same IQueryDataSource type,
 * one for oem and one for rpc. get fetches one value from each provider and hands them to
 * newInstance, oem first. create wraps the pair in a new factory.
 */
package com.evtanix.component.wt.reitsfund.data.source.query;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryRepository_Factory implements Factory<QueryRepository> {
  private final Provider<IQueryDataSource> oemQueryDataSourceProvider;

  private final Provider<IQueryDataSource> rpcQueryDataSourceProvider;

  public QueryRepository_Factory(Provider<IQueryDataSource> oemQueryDataSourceProvider,
      Provider<IQueryDataSource> rpcQueryDataSourceProvider) {
    this.oemQueryDataSourceProvider = oemQueryDataSourceProvider;
    this.rpcQueryDataSourceProvider = rpcQueryDataSourceProvider;
  }

  @Override
  public QueryRepository get() {
    // The two arguments have the same type, so the compiler cannot catch a swap. The oem source
    // must come first to match the constructor.
    return newInstance(oemQueryDataSourceProvider.get(), rpcQueryDataSourceProvider.get());
  }

  public static QueryRepository_Factory create(
      Provider<IQueryDataSource> oemQueryDataSourceProvider,
      Provider<IQueryDataSource> rpcQueryDataSourceProvider) {
    return new QueryRepository_Factory(oemQueryDataSourceProvider, rpcQueryDataSourceProvider);
  }

  public static QueryRepository newInstance(IQueryDataSource oemQueryDataSource,
      IQueryDataSource rpcQueryDataSource) {
    // Direct constructor call. It does no caching and no null check.
    return new QueryRepository(oemQueryDataSource, rpcQueryDataSource);
  }
}
