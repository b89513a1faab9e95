/*
 * Builds IssueRepository instances for Dagger from an oem and an rpc IDataSource provider. The
 * constructor and create only store the providers. The work happens in get, which wraps both in
 * DoubleCheck.lazy, so neither source is obtained until the repository asks for it.
 */
package com.evtanix.component.wt.bseipo.data.repository;

import com.evtanix.component.wt.bseipo.data.source.IDataSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IssueRepository_Factory implements Factory<IssueRepository> {
  private final Provider<IDataSource> oemDataSourceProvider;

  private final Provider<IDataSource> rpcDataSourceProvider;

  public IssueRepository_Factory(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public IssueRepository get() {
    return newInstance(DoubleCheck.lazy(oemDataSourceProvider), DoubleCheck.lazy(rpcDataSourceProvider));
  }

  public static IssueRepository_Factory create(Provider<IDataSource> oemDataSourceProvider,
      Provider<IDataSource> rpcDataSourceProvider) {
    return new IssueRepository_Factory(oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static IssueRepository newInstance(Lazy<IDataSource> oemDataSource,
      Lazy<IDataSource> rpcDataSource) {
    // This takes Lazy values directly, so it can build a repository without this factory's
    // providers.
    return new IssueRepository(oemDataSource, rpcDataSource);
  }
}
