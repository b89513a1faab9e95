/*
 * Builds BaseQueryRepository from two providers of IBaseQueryDataSource, one named for oem and one
 * for rpc. get() wraps each provider in DoubleCheck.lazy instead of calling it, so neither data
 * source is created when the repository is built. Each one is created on its first Lazy.get(), and
 * that same instance is returned afterward.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseQueryRepository_Factory implements Factory<BaseQueryRepository> {
  /**
   * Both fields have the same type, so the implementation each one receives is fixed by the
   * bindings that supply the providers, not by this class.
   */
  private final Provider<IBaseQueryDataSource> oemQueryDataSourceProvider;

  private final Provider<IBaseQueryDataSource> rpcQueryDataSourceProvider;

  public BaseQueryRepository_Factory(
      Provider<IBaseQueryDataSource> oemQueryDataSourceProvider,
      Provider<IBaseQueryDataSource> rpcQueryDataSourceProvider) {
    this.oemQueryDataSourceProvider = oemQueryDataSourceProvider;
    this.rpcQueryDataSourceProvider = rpcQueryDataSourceProvider;
  }

  @Override
  public BaseQueryRepository get() {
    // Each get() makes fresh Lazy wrappers, so two repositories built here do not share a cached
    // data source unless the underlying provider does.
    return newInstance(DoubleCheck.lazy(oemQueryDataSourceProvider), DoubleCheck.lazy(rpcQueryDataSourceProvider));
  }

  public static BaseQueryRepository_Factory create(
      Provider<IBaseQueryDataSource> oemQueryDataSourceProvider,
      Provider<IBaseQueryDataSource> rpcQueryDataSourceProvider) {
    return new BaseQueryRepository_Factory(oemQueryDataSourceProvider, rpcQueryDataSourceProvider);
  }

  public static BaseQueryRepository newInstance(
      Lazy<IBaseQueryDataSource> oemQueryDataSource, Lazy<IBaseQueryDataSource> rpcQueryDataSource) {
    return new BaseQueryRepository(oemQueryDataSource, rpcQueryDataSource);
  }
}
