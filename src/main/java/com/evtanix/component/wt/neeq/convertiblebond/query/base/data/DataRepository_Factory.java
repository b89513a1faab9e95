/*
 * Builds query-side DataRepository instances for dependency injection. Each get() call wraps the
 * data-source provider in a fresh Lazy and resolves the I/O dispatcher at once, then passes both
 * to the static newInstance. create and the constructor only store the two providers and do no
 * work.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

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
    // DoubleCheck.lazy means the data source is requested from its provider only on the first
    // access through this Lazy, then reused by that Lazy. The dispatcher is fetched right away.
    return newInstance(DoubleCheck.lazy(oemDataSourceRemoteProvider), ioDispatcherProvider.get());
  }

  public static DataRepository_Factory create(Provider<IDataSource> oemDataSourceRemoteProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataRepository_Factory(oemDataSourceRemoteProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(Lazy<IDataSource> oemDataSourceRemote,
      CoroutineDispatcher ioDispatcher) {
    return new DataRepository(oemDataSourceRemote, ioDispatcher);
  }
}
