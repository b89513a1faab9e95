/*
 * Builds QueryRepository objects for Dagger from two IQueryDataSource providers, one named oem and
 * one named rpc. The component calls create once with both providers. Each get then asks each
 * provider for a value and passes the two values, in that order, to the repository constructor.
 */
package com.evtanix.component.wt.afterhours.data.repository;

import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryRepository_Factory implements Factory<QueryRepository> {
  private final Provider<IQueryDataSource> oemQueryDataSourceRemoteProvider;

  private final Provider<IQueryDataSource> rpcQueryDataSourceRemoteProvider;

  public QueryRepository_Factory(Provider<IQueryDataSource> oemQueryDataSourceRemoteProvider,
      Provider<IQueryDataSource> rpcQueryDataSourceRemoteProvider) {
    this.oemQueryDataSourceRemoteProvider = oemQueryDataSourceRemoteProvider;
    this.rpcQueryDataSourceRemoteProvider = rpcQueryDataSourceRemoteProvider;
  }

  @Override
  public QueryRepository get() {
    // Both parameters have the same type, IQueryDataSource, so swapping the two get calls would
    // still compile. It would silently put each source into the other's constructor slot.
    return newInstance(oemQueryDataSourceRemoteProvider.get(), rpcQueryDataSourceRemoteProvider.get());
  }

  public static QueryRepository_Factory create(
      Provider<IQueryDataSource> oemQueryDataSourceRemoteProvider,
      Provider<IQueryDataSource> rpcQueryDataSourceRemoteProvider) {
    return new QueryRepository_Factory(oemQueryDataSourceRemoteProvider, rpcQueryDataSourceRemoteProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both data sources.
   */
  public static QueryRepository newInstance(IQueryDataSource oemQueryDataSourceRemote,
      IQueryDataSource rpcQueryDataSourceRemote) {
    return new QueryRepository(oemQueryDataSourceRemote, rpcQueryDataSourceRemote);
  }
}
