/*
 * Creates DataRepository from a provider of IDataSource and a provider of CoroutineDispatcher. get
 * wraps the data source provider in DoubleCheck.lazy, so the source is created only when the
 * repository first calls get on the Lazy and is reused after that. The dispatcher is resolved
 * eagerly at construction.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<IDataSource> oemDataSourceRemoteProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataRepository_Factory(Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.oemDataSourceRemoteProvider = oemDataSourceRemoteProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DataRepository get() {
    // A fresh Lazy per repository, so one repository's cached source is never handed to another
    // through this wrapper.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepository_Factory create(
      Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepository_Factory(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(Lazy<IDataSource> oemDataSourceRemoteProvider,
      CoroutineDispatcher ioDispatcherProvider) {
    return new DataRepository(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }
}
