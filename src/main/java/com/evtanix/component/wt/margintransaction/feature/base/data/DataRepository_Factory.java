/*
 * Builds DataRepository instances from two IDataSource providers and a CoroutineDispatcher
 * provider. Each get() wraps both data-source providers in DoubleCheck.lazy, so no data source is
 * created until get() is first called on its Lazy, and each Lazy then keeps that first value. The
 * dispatcher, by contrast, is fetched immediately.
 */
package com.evtanix.component.wt.margintransaction.feature.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<IDataSource> oemDataSourceRemoteProvider;

  private final Provider<IDataSource> rpcDataSourceRemoteProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataRepository_Factory(Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<IDataSource> rpcDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.oemDataSourceRemoteProvider = oemDataSourceRemoteProvider;
    this.rpcDataSourceRemoteProvider = rpcDataSourceRemoteProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepository get() {
    // A fresh pair of Lazy wrappers is made on each call, so two repositories built here share
    // data sources only if the underlying providers are scoped.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), DoubleCheck.lazy(rpcDataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepository_Factory create(
      Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<IDataSource> rpcDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepository_Factory(oemDataSourceRemoteProvider, rpcDataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(Lazy<IDataSource> oemDataSourceRemote,
      Lazy<IDataSource> rpcDataSourceRemote, CoroutineDispatcher ioDispatcher) {
    return new DataRepository(oemDataSourceRemote, rpcDataSourceRemote, ioDispatcher);
  }
}
